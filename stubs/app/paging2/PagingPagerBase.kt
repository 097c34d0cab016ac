// Stand-in for androidx.paging.PagingSource, as the type that a paging-source factory makes, under a made-up name: the served PagingSource.
package app.paging2

import androidx.paging.PagingSource

typealias PagingPagerBase = PagingSource<*, *>
