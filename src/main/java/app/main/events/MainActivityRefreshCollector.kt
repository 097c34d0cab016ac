package app.main.events

import com.branelor.app.main.activity.MainActivityViewModel

/**
 * Emits a signal on the refresh trigger of [MainActivityViewModel].
 */
internal class MainActivityRefreshCollector(private val viewModel: MainActivityViewModel) {
    /**
     * A fresh Any() is emitted each time, so collectors never see two equal values in a row.
     */
    suspend fun refresh() {
        viewModel.refreshTrigger.emit(Any())
    }
}
