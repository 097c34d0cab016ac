// Stand-in for androidx.paging.PageKeyedDataSource.LoadParams under its machine-made name (z = key, y = requestedLoadSize).
package f

class i_2<K>(
    /** key of the page to load */
    @JvmField val z: K,
    /** requestedLoadSize */
    @JvmField val y: Int,
)
