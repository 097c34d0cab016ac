// Stand-in for the paging-source factory function type that androidx.paging's Pager takes (() -> PagingSource) under a made-up name.
package sources

import androidx.paging.PagingSource

typealias SourceFactory = () -> PagingSource<*, *>
