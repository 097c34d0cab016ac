/*
 * Writes the banner's dismissed flag to the chat settings service on the repository's IO
 * dispatcher and returns the settings the service answers with; a call with no argument records a
 * dismissal.
 */
package B4

import com.branelor.chat.provider.repository.remote.models.ChatSettingsDTO
import kotlinx.coroutines.withContext
import messages.MessageRepository
import repository.DataRepository

/** Saves, in the user's chat settings, that the translate banner was dismissed. */
class SetTranslateBannerDismissedUseCase(
    private val repository: DataRepository,
    @Suppress("unused") private val messageRepository: MessageRepository,
) {
    suspend operator fun invoke(dismissed: Boolean = true) = withContext(repository.dispatchers.io) {
        repository.api.updateChatSettings(ChatSettingsDTO(translateBannerDismissed = dismissed))
    }
}
