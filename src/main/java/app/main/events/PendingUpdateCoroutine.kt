package app.main.events

/**
 * Emits a new object with no payload to refreshEvents as a bare refresh signal.
 */
suspend fun pendingUpdateCoroutine(model: com.branelor.app.main.activity.MainActivityViewModel) {
        model.refreshEvents.emit(Any())
    }
