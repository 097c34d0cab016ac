// Stand-in for androidx.lifecycle.LifecycleRegistry as the machine-made code reaches it (`d` = current state, `a(o)` = addObserver, `g(s)` = setCurrentState): hands on to a served Lifecycle.
package androidx.lifecycle

/**
 * The registry behind a served lifecycle owner (ProcessLifecycleOwner, a fragment's view), seen
 * under the member names that the machine-made callers use.
 */
class LifecycleRegistryView(@JvmField val lifecycle: Lifecycle) {
    val d: A_2
        get() = A_2.of(lifecycle.currentState)

    fun a(observer: LifecycleObserver) {
        lifecycle.addObserver(observer)
    }

    /**
     * Throws ClassCastException when the served lifecycle is not a LifecycleRegistry.
     */
    fun g(state: A_2) {
        (lifecycle as LifecycleRegistry).currentState = state.state
    }
}
