// Stand-in for androidx.paging.LegacyPagingSource (the PagingSource over a legacy DataSource) under a made-up one-parameter name: the served class.
package app.paging2

import androidx.paging.LegacyPagingSource

typealias PagingSourceImpl<V> = LegacyPagingSource<*, V>
