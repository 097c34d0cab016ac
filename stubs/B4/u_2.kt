// Stand-in for kotlin.LazyKt.lazy(mode, initializer) under the machine-made name B4.u_2.l(initializer, id, mode); the Int is an R8 merged-lambda id and is not used.
package B4

object u_2 {
    fun <T> l(initializer: () -> T, id: Int, mode: LazyThreadSafetyMode): Lazy<T> = lazy(mode, initializer)
}
