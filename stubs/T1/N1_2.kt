// Stand-in for androidx.paging.PageKeyedDataSource.LoadCallback under its machine-made name (a = onResult): hands a loaded page on to the served callback.
package T1

import androidx.paging.PageKeyedDataSource

class N1_2<V>(private val callback: PageKeyedDataSource.LoadCallback<*, V & Any>) {
    /** onResult(data, adjacentPageKey); a null key means there is no page further that way. */
    fun a(adjacentPageKey: Any?, data: List<V>) {
        @Suppress("UNCHECKED_CAST")
        (callback as PageKeyedDataSource.LoadCallback<Any, V & Any>).onResult(data as List<V & Any>, adjacentPageKey)
    }
}
