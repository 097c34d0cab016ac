// Stand-in for androidx.paging.PageKeyedDataSource.LoadInitialParams under its machine-made name (y = requestedLoadSize, z = placeholdersEnabled).
package A5

class c_2<K>(
    /** requestedLoadSize */
    @JvmField val y: Int,
    /** placeholdersEnabled */
    @JvmField val z: Boolean,
)
