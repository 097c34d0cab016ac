/*
 * Runs on the repository's IO dispatcher. The participant update is sent first, and the message
 * store is cleared only after that call returns without throwing.
 */
package usecases

import com.branelor.chat.provider.repository.remote.models.ParticipantSettingsBody
import kotlinx.coroutines.withContext
import messages.MessageRepository
import repository.DataRepository

/**
 * Turns translation of a thread's messages on or off for one participant. The stored messages are
 * dropped, so the thread reloads them in the language now asked for. Answers whether the service
 * saved it; a refused save changes nothing.
 */
class SetChatTranslationUseCase(
    private val repository: DataRepository,
    private val messageRepository: MessageRepository,
) {
    suspend operator fun invoke(threadId: String, userId: String, isEnabled: Boolean) =
        withContext(repository.dispatchers.io) {
            try {
                repository.api.updateParticipant(threadId, userId, ParticipantSettingsBody(isEnabled))
                messageRepository.clear()
                true
            } catch (e: Exception) {
                // Any exception, from the update or from clearing, is reported as false. If
                // clearing is what throws, the update has already been sent.
                false
            }
        }
}
