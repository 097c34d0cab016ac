// Stand-in for androidx.lifecycle.LifecycleObserver under its machine-made name: callers use it only as a type.
package androidx.lifecycle

typealias I_2 = LifecycleObserver
