// Stand-in for the Flow<CombinedLoadStates> type of AsyncPagingDataDiffer.loadStateFlow under a made-up name: the served Flow.
package streams

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow

typealias ResultStream = Flow<CombinedLoadStates>
