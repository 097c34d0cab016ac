// Stand-in for kotlinx.coroutines.flow's filterNotNull as AsyncPagingDataDiffer applies it to the differ's load states, under a made-up name: the served operator.
package streams

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

object StreamAdapters {
    @JvmStatic
    fun adapt(states: Flow<CombinedLoadStates?>): ResultStream = states.filterNotNull()
}
