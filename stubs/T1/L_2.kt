// Stand-in for androidx.paging.DataSource.BaseResult under its machine-made name: the first page a PageKeyedDataSource loads, with the counts of the items around it and the keys of the pages next to it.
package T1

class L_2<V>(
    @JvmField val itemsBefore: Int,
    @JvmField val itemsAfter: Int,
    @JvmField val prevKey: Any?,
    @JvmField val nextKey: Any?,
    @JvmField val data: List<V>,
)
