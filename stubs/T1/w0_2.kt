// Stand-in for androidx.paging.PagedList under its machine-made name: the served PagedList. Its items are non-null there while the app writes the item type unbounded, so the alias leaves the item type open.
package T1

import androidx.paging.PagedList

@Suppress("unused")
typealias w0_2<T> = PagedList<*>
