package chatresult

import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO

/** The outcome of loading one chat thread. */
sealed class ChatThreadResult

/** The thread is being loaded. */
object ChatThreadLoading : ChatThreadResult()

/** The thread, as the service sent it. */
data class ChatThreadLoaded(val chatThread: ChatThreadDTO) : ChatThreadResult()

/** The thread could not be loaded. */
data class ChatThreadFailed(val error: Throwable) : ChatThreadResult()
