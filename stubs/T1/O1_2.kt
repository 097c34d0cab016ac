// Stand-in for androidx.paging.PageKeyedDataSource under its machine-made name (a = invalidate, b = loadAfter, c = loadBefore, d = loadInitial, with the params and callbacks under their machine-made names too): hands on to the served PageKeyedDataSource.
package T1

import androidx.paging.PageKeyedDataSource

abstract class O1_2<K : Any, V> : PageKeyedDataSource<K, V & Any>() {
    /** invalidate */
    open fun a() {
        super.invalidate()
    }

    override fun invalidate() = a()

    /** loadAfter */
    abstract fun b(params: f.i_2<K>, callback: N1_2<V>)

    /** loadBefore */
    abstract fun c(params: f.i_2<K>, callback: N1_2<V>)

    /** loadInitial */
    abstract fun d(params: A5.c_2<K>, callback: Of.b_2<V>)

    final override fun loadInitial(params: LoadInitialParams<K>, callback: LoadInitialCallback<K, V & Any>) =
        d(A5.c_2(params.requestedLoadSize, params.placeholdersEnabled), Of.b_2(callback))

    final override fun loadBefore(params: LoadParams<K>, callback: LoadCallback<K, V & Any>) =
        c(f.i_2(params.key, params.requestedLoadSize), N1_2(callback))

    final override fun loadAfter(params: LoadParams<K>, callback: LoadCallback<K, V & Any>) =
        b(f.i_2(params.key, params.requestedLoadSize), N1_2(callback))
}
