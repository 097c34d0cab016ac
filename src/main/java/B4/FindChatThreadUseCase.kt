/*
 * Fetches one chat thread on the IO dispatcher and maps it to a ThreadUI for the given user,
 * turning any failure into null.
 */
package B4

import base.DispatcherProvider
import chatdata.ChatDtoMappers.toThreadUI
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.withContext
import repository.DataRepository

/** Loads one thread from the service; null when it can't be loaded. */
class FindChatThreadUseCase(
    private val repository: DataRepository,
    private val dispatchers: DispatcherProvider,
) {
    suspend operator fun invoke(threadId: String, userId: String = ""): ThreadUI? {
        // An empty id is answered with null before any network call or dispatcher switch.
        if (threadId.isEmpty()) return null
        return withContext(dispatchers.io) {
            runCatching { repository.api.getThread(threadId).toThreadUI(userId) }.getOrNull()
        }
    }
}
