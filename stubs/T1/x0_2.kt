// Stand-in for Glide's engine-job factory under its machine-made name, which R8 merged with androidx.paging.LivePagedListBuilder: its seven parts are the fields a..g.
package T1

class x0_2 {
    /** The engine-job factory's parts (executors, job listener, resource listener, pool), when built as one. */
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null

    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?) {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.f = f
        this.g = g
    }
}
