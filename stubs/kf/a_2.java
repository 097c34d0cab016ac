// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons under its machine-made name: its COROUTINE_SUSPENDED marker, which lf.j_2/lf.c_2 turn into the real one when returned.
package kf;

public enum a_2 {
    COROUTINE_SUSPENDED
}
