package app.main.events

/**
 * Passes each search query to the activity. collect returns only when the flow completes or the
 * coroutine is cancelled.
 */
suspend fun navigationAwaitCoroutine(activity: com.branelor.app.main.activity.MainActivity) {
        activity.getMainViewModel().searchQuery.collect {
            activity.handleSearchQuery(it)
        }
    }
