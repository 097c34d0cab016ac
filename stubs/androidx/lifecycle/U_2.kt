// Stand-in for androidx.lifecycle.LiveDataScope under its machine-made name (`a(v)` = emit): hands on to the served LiveDataScope it holds.
package androidx.lifecycle

/** Wraps the scope that the served `liveData { }` builder gives its block: `U_2(this)`. */
class U_2<T>(@JvmField val scope: LiveDataScope<T>) {
    suspend fun a(value: T) {
        scope.emit(value)
    }
}
