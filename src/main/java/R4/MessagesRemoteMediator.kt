package R4

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import chatdata.ChatDtoMappers.toChatMessage
import chatdomain.ChatMessage
import kotlinx.coroutines.withContext
import messages.MessageRepository
import repository.DataRepository

/**
 * Loads the thread [threadId]'s messages from the service, page by page, into the stored messages
 * that the thread's paging source reads; a refresh starts from the newest page. [languageCode]
 * asks for translated messages. [lastMessageReadAt] (epoch millis) is when the user last read the
 * thread.
 */
@OptIn(ExperimentalPagingApi::class)
class MessagesRemoteMediator(
    private val repository: DataRepository,
    private val threadId: String,
    val lastMessageReadAt: Long,
    private val languageCode: String?,
) : RemoteMediator<Int, ChatMessage>() {

    private val store = MessageRepository(repository.messagesDao)
    private var nextPageToken: String? = null

    override suspend fun load(loadType: LoadType, state: PagingState<Int, ChatMessage>): MediatorResult {
        // Pages come newest first, so older messages are loaded when the list reaches its top.
        val pageToken = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.APPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.PREPEND -> nextPageToken ?: return MediatorResult.Success(endOfPaginationReached = true)
        }
        return try {
            val page = withContext(repository.dispatchers.io) {
                // The store holds the open thread only: a refresh forgets other threads' messages at
                // once, and this thread's stored ones when its page has come.
                if (loadType == LoadType.REFRESH) store.messages().filter { it.chatThreadId != threadId }.forEach { store.remove(it.id) }
                val page = repository.api.getMessages(threadId, pageToken, state.config.pageSize, languageCode)
                if (loadType == LoadType.REFRESH) store.clear()
                store.save(page.messages.orEmpty().map { it.toChatMessage(threadId) })
                page
            }
            nextPageToken = page.nextPageToken?.takeIf { it.isNotEmpty() }
            MediatorResult.Success(endOfPaginationReached = nextPageToken == null)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        } finally {
            repository.invalidateMessages()
        }
    }
}
