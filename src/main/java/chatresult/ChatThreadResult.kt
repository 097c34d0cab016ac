package chatresult

import translation.ChatThreadData

/** The outcome of loading one chat thread. */
sealed class ChatThreadResult

/** The thread is being loaded. */
object ChatThreadLoading : ChatThreadResult()

/** The thread, with its members. */
data class ChatThreadLoaded(val chatThread: ChatThreadData) : ChatThreadResult()

/** The thread could not be loaded. */
data class ChatThreadFailed(val error: Throwable) : ChatThreadResult()
