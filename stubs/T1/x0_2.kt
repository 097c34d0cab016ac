// Stand-in for androidx.paging.LivePagedListBuilder under its machine-made name (`g()` = build); R8 merged Glide's engine-job factory into the same class, whose seven parts are the fields a..g.
package T1

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class x0_2 {
    private val factory: DataSource.Factory<*, *>?
    private val config: PagedList.Config?

    /** The engine-job factory's parts (executors, job listener, resource listener, pool), when built as one. */
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null

    constructor(dataSourceFactory: DataSource.Factory<*, *>, config: PagedList.Config) {
        factory = dataSourceFactory
        this.config = config
    }

    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?) {
        factory = null
        config = null
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.f = f
        this.g = g
    }

    /** build: a LiveData of PagedLists, a new one each time the data source is invalidated. */
    fun g(): LiveData<PagedList<Any>> {
        @Suppress("UNCHECKED_CAST")
        val pages = checkNotNull(factory) { "not built as a paged list builder" } as DataSource.Factory<Any, Any>
        return LivePagedListBuilder(pages, checkNotNull(config)).build()
    }
}
