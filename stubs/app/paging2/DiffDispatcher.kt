// Stand-in for AsyncPagingDataDiffer's `differ` (paging 3.1/3.2, an anonymous PagingDataDiffer) under a made-up name: hands on to the served AsyncPagingDataDiffer, built from the owner's diff callback and worker context, which reports its list updates to callback.
package app.paging2

import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

class DiffDispatcher<T : Any>(owner: PagedDiffer<T>, callback: ApiService, mainContext: CoroutineContext) {

    /** The served differ that does the paging and diffing work. */
    @JvmField
    val presenter = AsyncPagingDataDiffer(owner.diffCallback, callback, mainContext, owner.workerDispatcher)

    /** The differ's load states (CombinedLoadStates), as the old differ's loadStateFlow. */
    val updates: Flow<CombinedLoadStates?>
        get() = presenter.loadStateFlow
}
