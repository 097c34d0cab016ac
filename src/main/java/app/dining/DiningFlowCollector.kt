/*
 * Passes each load state from the dining adapter to DiningVisibilityUpdater. collectLatest cancels
 * an update that is still running when a newer state arrives.
 */
package app.dining

import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun DiningFlowCollector(fragment: DiningFragment) {
    val loadStateFlow = fragment.diningAdapter.loadStateFlow
    loadStateFlow.collectLatest { loadStates ->
        DiningVisibilityUpdater(fragment, loadStates)
    }
}
