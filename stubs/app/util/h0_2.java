// Stand-in for Kotlin's unboxing of a non-null Int? (`value!!`, Intrinsics.checkNotNull + intValue) under its machine-made name app.util.h0_2.E.
package app.util;

public final class h0_2 {
    private h0_2() {
    }

    /** [value] as an int; a null value throws NullPointerException, as `!!` does. */
    public static int E(Integer value) {
        if (value == null) {
            throw new NullPointerException("null cannot be unboxed to int");
        }
        return value.intValue();
    }
}
