/*
 * initialState defaults to refresh, so a subclass that overrides neither fails with
 * UnsupportedOperationException on the first state read.
 */
package base

/** An [ActionStateViewModel] whose first state is, unless overridden, the one [refresh] hands back. */
abstract class StateViewModel<S, A> : ActionStateViewModel<S, A>() {

    /**
     * Runs lazily on the first state read, so refresh can use fields the subclass set.
     */
    override fun initialState(): S = refresh()

    /**
     * Starts loading the screen's data again and hands back the state to show meanwhile. View
     * models that don't override [initialState] override this.
     */
    open fun refresh(): S = throw UnsupportedOperationException("${javaClass.name} has no refresh")
}
