// Stand-in for androidx.lifecycle.Lifecycle.State under its machine-made name (`a(s)` = isAtLeast): each entry hands on to the served Lifecycle.State.
package androidx.lifecycle

enum class A_2(@JvmField val state: Lifecycle.State) {
    DESTROYED(Lifecycle.State.DESTROYED),
    INITIALIZED(Lifecycle.State.INITIALIZED),
    CREATED(Lifecycle.State.CREATED),
    STARTED(Lifecycle.State.STARTED),
    RESUMED(Lifecycle.State.RESUMED);

    fun a(other: A_2): Boolean = state.isAtLeast(other.state)

    companion object {
        @JvmStatic
        fun of(state: Lifecycle.State): A_2 = valueOf(state.name)
    }
}
