package app.main.events

import com.branelor.app.main.activity.MainActivity

/**
 * Collector: handles the **menu flow** from [SharedMenuViewModel].
 */
internal class SharedMenuFlowCollector(private val activity: MainActivity) {
    /**
     * Suspends until the menu flow completes, so run it in its own coroutine.
     */
    suspend fun collect() {
        activity.sharedMenuViewModel.menuFlow.collect(
            ToggleLoadingCoroutine(activity)
        )
    }
}
