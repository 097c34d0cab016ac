// Stand-in for androidx.paging's PagingData, LoadState.NotLoading and CombinedLoadStates under their machine-made names: hands on to the served library.
package paging

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData

typealias PagedItems<T> = PagingData<T>

typealias IdleLoadState = LoadState.NotLoading

typealias LoadStateSnapshot = CombinedLoadStates
