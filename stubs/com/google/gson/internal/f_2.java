// Stand-in for an R8-merged library class under the machine-made name com.google.gson.internal.f_2: its only use is new f_2(2) kept as a shared instance, no member is called, so it keeps just the merged class id.
package com.google.gson.internal;

public final class f_2 {
    /** The merged class id given to the constructor. */
    public final int id;

    public f_2(int id) {
        this.id = id;
    }
}
