/*
 * Bridges the messages service and the local message store for the open thread. Every local write
 * goes through a new MessageRepository over messagesDao and then invalidates the last paging
 * source handed out, so the list reloads. That paging source is the state messagesPagingSource,
 * saveMessage, deleteMessage and the flag calls share. Participant updates run on a supervisor
 * scope and are tracked per thread in listeners, so stopListening can cancel them. Most service
 * errors come back as ResultState.Error, OperationFailure or ThreadFailure, while deleteMessage
 * and removeMessageFlag let them propagate.
 */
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
import com.branelor.chat.provider.repository.remote.models.ReportMessageBody
import domain.ward.WardDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.Logger
import messages.MessageRepository
import rc.CommonModule
import result.ResultState
import translation.TranslatedMessageContent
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
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and all of this work runs
     * on the io dispatcher.
     */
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
                // The failure is only logged, and the caller is never told.
                Logger.error("Updating thread $chatThreadId of class $classId failed: ${e.message}")
            }
        }
        // The job is registered after launch, so it may already be finished. invokeOnCompletion
        // then runs its handler at once and removes the job, so no finished job stays listed.
        synchronized(listeners) { listeners.getOrPut(chatThreadId) { mutableListOf() }.add(job) }
        // The handler runs on completion and on cancellation alike. It can leave an empty list
        // under the thread id.
        job.invokeOnCompletion { synchronized(listeners) { listeners[chatThreadId]?.remove(job) } }
    }

    /** Cancels the work still running for [chatThreadId]. */
    fun stopListening(chatThreadId: String) {
        // The list is taken out under the lock and cancelled outside it. The completion handlers
        // then find no entry and do nothing.
        val jobs = synchronized(listeners) { listeners.remove(chatThreadId).orEmpty() }
        jobs.forEach { it.cancel() }
    }

    /**
     * Only the most recent source is kept, so an earlier one is no longer invalidated.
     */
    private var pagingSource: PagingSource<Int, ChatMessage>? = null

    /** The stored messages of the open thread, which the remote mediator fills. */
    fun messagesPagingSource(): PagingSource<Int, ChatMessage> =
        MessagesPagingSource(MessageRepository(messagesDao)).also { pagingSource = it }

    /** Shows the stored messages again (after the remote mediator stored a page). */
    fun invalidateMessages() {
        // This is null before the first messagesPagingSource call, so it does nothing until then.
        pagingSource?.invalidate()
    }

    /** The stored message [id], if the open thread holds it. */
    fun storedMessage(id: String): ChatMessage? = MessageRepository(messagesDao).message(id)

    /** Stores [message] in the open thread (in place of the message [replacing]) and shows it. */
    fun saveMessage(message: ChatMessage, replacing: String? = null) {
        val store = MessageRepository(messagesDao)
        // Removing first lets the copy stored under another id be dropped before the new message
        // is saved.
        replacing?.let { store.remove(it) }
        store.save(listOf(message))
        // Without this, the list keeps showing the page it loaded before the write.
        invalidateMessages()
    }

    /** Deletes the message [id] of [threadId]: at the service too when it was [sent]. */
    suspend fun deleteMessage(threadId: String, id: String, sent: Boolean) {
        // An unsent message exists only locally, so it needs no service call. If the service call
        // throws, the local copy is not removed.
        if (sent) api.deleteMessage(threadId, id)
        MessageRepository(messagesDao).remove(id)
        invalidateMessages()
    }

    /** The message [messageId] in [language]: a success holding a [TranslatedMessageContent], or an error. */
    fun translateMessage(messageId: String, language: String): Flow<ResultState> = flow {
        emit(
            try {
                // A null content from the service becomes an empty translation rather than an
                // error.
                ResultState.Success(TranslatedMessageContent(messageId, api.translateMessage(messageId, language).content.orEmpty()))
            } catch (e: Exception) {
                // Every failure emits one Error with no value and the default code 0.
                ResultState.Error(null)
            }
        )
    }

    /**
     * Reports the message [messageId] for [reasonType] with the user's [reason]: a success holding
     * the stored flag (the message then shows flagged by the user), or an error.
     */
    fun reportMessage(messageId: String, reason: String, reasonType: String): Flow<ResultState> = flow {
        emit(
            try {
                val flag = api.reportMessage(ReportMessageBody(messageId, reason, reasonType))
                // Only a message the store holds gets marked. The report still succeeds when the
                // message isn't stored.
                storedMessage(messageId)?.let {
                    // The message is marked as reported by the current ward user with status
                    // pending, and a missing flag id becomes empty. saveMessage also refreshes the
                    // list.
                    saveMessage(it.copy(isFlagged = true, flagId = flag.id.orEmpty(), flaggedBy = ward.currentUser().value.id, flagStatus = "pending"))
                }
                ResultState.Success(flag)
            } catch (e: Exception) {
                // When the service call fails, the stored message stays unflagged.
                ResultState.Error(null)
            }
        )
    }.flowOn(dispatchers.io)

    /** Removes the user's flag [flagId] from the message [messageId], which then shows unflagged. */
    suspend fun removeMessageFlag(messageId: String, flagId: String) {
        // The service removal comes first, so if it throws, the stored message keeps its flag.
        api.removeMessageFlag(flagId)
        // Every flag field is reset to empty, which undoes what reportMessage set.
        storedMessage(messageId)?.let { saveMessage(it.copy(isFlagged = false, flagId = "", flaggedBy = "", flagStatus = "")) }
    }

    /** The participants of [threadId]: an OperationSuccess holding them, or an OperationFailure. */
    suspend fun getThreadMembers(threadId: String): common.OperationResult<List<translation.ThreadParticipant>> =
        try {
            // The thread DTO is mapped with ChatDtoMappers, and only its participants are kept.
            common.OperationSuccess(with(chatdata.ChatDtoMappers) { api.getThread(threadId).toChatThreadData() }.participants)
        } catch (e: Exception) {
            common.OperationFailure(e)
        }

    /** Sends the stored [message] again, as a failed message's retry does. */
    suspend fun sendMessage(message: com.branelor.chat.provider.domain.models.Message) {
        // A message the store doesn't hold is skipped without notice. The use case gets the stored
        // copy, not the one passed in.
        storedMessage(message.id)?.let { D2.ResendMessageUseCase(this, dispatchers)(it) }
    }

    /**
     * The thread of the class [classId] whose participants are exactly the user [userId] and the
     * [recipients], looked for page by page: found, not found, or a failure of the service.
     */
    suspend fun getSingleThread(classId: String, userId: String, recipients: List<com.branelor.chat.ui.models.RecipientUI>): chatrepository.SingleThreadResult =
        try {
            // The user is added to the recipients. For example, recipients b and c with user a
            // look for a thread of exactly {a, b, c}; the sets ignore order and duplicates.
            val wanted = recipients.map { it.userId }.toSet() + userId
            var pageToken: String? = null
            var found: com.branelor.chat.provider.repository.remote.models.ChatThreadDTO? = null
            // Each pass is one service call, and the loop stops at the first page holding a match
            // or at the last page.
            do {
                val page = api.getThreads(classId, pageToken)
                // Participants without a userId are dropped before comparing, and the first exact
                // match on the page wins.
                found = page.chatThreads.orEmpty().firstOrNull { thread -> thread.participants.orEmpty().mapNotNull { it.userId }.toSet() == wanted }
                // An empty token counts as none, which ends the loop.
                pageToken = page.nextPageToken?.takeIf { it.isNotEmpty() }
            } while (found == null && pageToken != null)
            found?.let { chatrepository.ThreadFound(it) } ?: chatrepository.ThreadNotFound
        } catch (e: Exception) {
            // A failure on any page ends the whole search, even after earlier pages were read.
            chatrepository.ThreadFailure(e)
        }
}
