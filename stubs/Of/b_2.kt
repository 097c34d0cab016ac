// Stand-in for androidx.paging.PageKeyedDataSource.LoadInitialCallback under its machine-made name (`y.e(result)` = onResult with counts): hands the first page on to the served callback.
package Of

import T1.L_2
import androidx.paging.PageKeyedDataSource

class b_2<V>(private val callback: PageKeyedDataSource.LoadInitialCallback<*, V & Any>) {
    @JvmField
    val y = Result()

    inner class Result {
        /** onResult(data, position, totalCount, previousPageKey, nextPageKey) */
        fun e(result: L_2<V>) {
            @Suppress("UNCHECKED_CAST")
            (callback as PageKeyedDataSource.LoadInitialCallback<Any, V & Any>).onResult(
                result.data as List<V & Any>,
                result.itemsBefore,
                result.itemsBefore + result.data.size + result.itemsAfter,
                result.prevKey,
                result.nextKey,
            )
        }
    }
}
