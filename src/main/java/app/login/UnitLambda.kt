package app.login

// The index only tells the instances apart; every instance does nothing.
class UnitLambda(id: Int) : () -> Unit {
    override operator fun invoke() {}

    /**
     * FIRST and LAST differ only by index; invoking either has no effect.
     */
    companion object {
        @JvmField
        val LAST = UnitLambda(1)

        @JvmField
        val FIRST = UnitLambda(3)
    }
}
