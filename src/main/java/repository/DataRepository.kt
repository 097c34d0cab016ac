package repository

import E4.ChatDao
import E4.MessagesDao
import E4.ThreadDao
import H4.MessagesApi
import androidx.paging.PagingSource
import base.DispatcherProvider
import chatdata.MessagesPagingSource
import chatdomain.ChatMessage
import com.branelor.chat.provider.repository.remote.models.ParticipantSettingsBody
import domain.ward.WardDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import messages.MessageRepository
import rc.CommonModule
import storage.TokenStore

/** The chat repository: the messages service and the stored threads, chats and messages. */
class DataRepository(
    @JvmField val api: MessagesApi,
    @JvmField val errors: CommonModule,
    @JvmField val messagesDao: MessagesDao,
    @JvmField val chatDao: ChatDao,
    @JvmField val threadDao: ThreadDao,
    @JvmField val tokenStore: TokenStore,
    @JvmField val dispatchers: DispatcherProvider,
    @JvmField val ward: WardDataSource
) {
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io)

    /** The work started for each open thread, by thread id, cancelled by [stopListening]. */
    private val listeners = mutableMapOf<String, MutableList<Job>>()

    /**
     * Turns translation of [chatThreadId]'s messages on or off for [userId]; the call runs in the
     * background and a failure is logged. [classId] names the class the thread belongs to.
     */
    fun updateChatThread(classId: String, chatThreadId: String, userId: String, isEnabled: Boolean) {
        val job = scope.launch {
            try {
                api.updateParticipant(chatThreadId, userId, ParticipantSettingsBody(translateMessages = isEnabled))
            } catch (e: Exception) {
                Logger.error("Updating thread $chatThreadId of class $classId failed: ${e.message}")
            }
        }
        synchronized(listeners) { listeners.getOrPut(chatThreadId) { mutableListOf() }.add(job) }
        job.invokeOnCompletion { synchronized(listeners) { listeners[chatThreadId]?.remove(job) } }
    }

    /** Cancels the work still running for [chatThreadId]. */
    fun stopListening(chatThreadId: String) {
        val jobs = synchronized(listeners) { listeners.remove(chatThreadId).orEmpty() }
        jobs.forEach { it.cancel() }
    }

    /** The stored messages of the open thread, which the remote mediator fills. */
    fun messagesPagingSource(): PagingSource<Int, ChatMessage> = MessagesPagingSource(MessageRepository(messagesDao))
}
