// Stand-in for androidx.core.util.Pools.Pool under its machine-made name: the served interface.
package m1

typealias d_2 = androidx.core.util.Pools.Pool<Any>
