// Stand-in for the lambda class of Compose material's TabRow, `{ indicator(tabPositions) }`, as
// its compiled code (F/l0_2.kt) builds it: g0_2(indicator, tabPositions, mergedClassId).
package F

class g0_2(
    private val indicator: Function3<Any?, K.n_2, Int, Unit>,
    private val tabPositions: List<*>,
    @Suppress("UNUSED_PARAMETER") mergedClassId: Int,
) : Function2<K.n_2, Int, Unit> {
    override fun invoke(composer: K.n_2, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd()
        else indicator.invoke(tabPositions, composer, 0)
    }
}
