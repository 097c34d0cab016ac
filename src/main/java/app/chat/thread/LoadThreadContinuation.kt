/*
 * Opens a thread: shows the stored thread when the lookup returns ThreadLoaded, then loads its
 * messages and logs a ViewChatThread analytics event. Messages are requested whether or not the
 * lookup succeeded.
 */
package app.chat.thread

import tracking.AnalyticsTarget.DEFAULT as DefaultAnalyticsDestination
import chatdomain.ThreadLoadFailed
import chatdomain.ThreadLoaded
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.ThreadUI

private suspend fun MessagesThreadViewModel.loadThread(thread: ThreadUI) {
    val existingThread = threadUseCase.getThread(thread.id)
    if (existingThread != ThreadLoadFailed && existingThread is ThreadLoaded) {
        val ui = threadUiMapper.mapThread(existingThread.thread)
        this.thread.l(ui)
        applyThread(ui)
        threadsAvailability.value = ThreadStatus.ExistingThread
    }
    loadMessages(thread.id, thread.translateMessages)

    // These values are read after the update above, so they reflect the loaded thread. With no
    // thread, the type is Regular and the id is empty.
    val threadType =
        if (this@loadThread.thread.value?.threadType == "THREAD_TYPE_BROADCAST") "Broadcast" else "Regular"
    // The value sent as ClassId is the selected class's class_id.
    val studentId = classSelectionUseCase.selectedClass.value.data.class_id
    val threadId = this@loadThread.thread.value?.id ?: ""

    events.analytics.logEvent(
        "ViewChatThread",
        mapOf(
            "ClassId" to studentId,
            "ProductSection" to "Rooms",
            "ThreadId" to threadId,
            "ThreadType" to threadType
        ),
        DefaultAnalyticsDestination
    )
}
