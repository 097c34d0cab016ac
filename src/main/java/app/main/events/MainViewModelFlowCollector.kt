package app.main.events

import com.branelor.app.main.activity.MainActivity

/**
 * Collector: handles the **dialog visibility flow** from [MainActivityViewModel].
 */
internal class MainViewModelFlowCollector(private val activity: MainActivity) {
    /**
     * Suspends for as long as the dialog visibility flow emits; launch it separately.
     */
    suspend fun collect() {
        activity.mainViewModel.dialogVisibleView.collect(
            DialogVisibilityCollector(activity)
        )
    }
}
