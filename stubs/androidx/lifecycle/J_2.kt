// Stand-in for androidx.lifecycle.LifecycleOwner under its machine-made name: callers use it only as a type.
package androidx.lifecycle

typealias J_2 = LifecycleOwner
