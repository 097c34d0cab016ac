/*
 * Posts a new thread for a class and its participants on the IO dispatcher, then maps the
 * service's answer to a ThreadUI for userId.
 */
package D2

import base.DispatcherProvider
import chatdata.ChatDtoMappers.toThreadUI
import com.branelor.chat.provider.repository.remote.models.CreateThreadBody
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.withContext
import repository.DataRepository

/** Starts a thread in the class [classId] with [participantIds]; null when it can't be created. */
class CreateChatThreadUseCase(
    private val repository: DataRepository,
    private val dispatchers: DispatcherProvider,
) {
    suspend operator fun invoke(classId: String, participantIds: List<String>, userId: String = ""): ThreadUI? =
        withContext(dispatchers.io) {
            // Any failure, of the request or of the mapping, turns into null, so callers can't
            // tell why the thread wasn't created.
            runCatching {
                repository.api.createThread(CreateThreadBody(classId, participantIds)).toThreadUI(userId)
            }.getOrNull()
        }
}
