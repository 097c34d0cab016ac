/*
 * Bundles a paged list, two resource-state holders and a refresh state flow that starts as
 * loading, together with the refresh, retry and coroutine-cleanup actions a caller invokes.
 */
package app.paging

import kotlinx.coroutines.flow.MutableStateFlow as C0_2
import androidx.paging.PagedList
import androidx.lifecycle.W_2
import app.state.LoadingState
import app.state.ResourceState
import kotlinx.coroutines.flow.MutableStateFlow

data class Listing<T>(
    val pagedList: PagedList<*>,
    val resourceState: W_2<ResourceState<Any>>,
    val refreshState: W_2<ResourceState<Any>>,
    val refreshStateFlow: C0_2<ResourceState<Any>> = MutableStateFlow(LoadingState(Any())),
    val refresh: () -> Unit,
    val retry: () -> Unit,
    val clearCoroutineJobs:() -> Unit
)
