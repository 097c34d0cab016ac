/*
 * Pages the selected class's chat threads from the service and tracks how many hold unread
 * messages. threads() builds a PagingSource whose keys are the service's page tokens, and each
 * thread becomes a MessageUI built from its last message. subscribeToClass and markThreadAsRead
 * both refresh the unread count into one StateFlow, so observers see whichever value was fetched
 * last. Failures are logged, or returned as null or LoadResult.Error, and none is thrown to the
 * caller.
 */
package repository

import api.AuthApi
import base.DispatcherProvider
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.WebSocket
import classes.ClassesRepository
import domain.ward.WardDataSource
import storage.TokenStore
import sync.SyncTimer
import webview.AppUtils

/** Keeps the chat threads in sync with the service. */
class SyncRepository(
    @JvmField val api: AuthApi,
    @JvmField val chatDao: SyncTimer,
    @JvmField val utils: AppUtils,
    @JvmField val classes: ClassesRepository,
    @JvmField val tokenStore: TokenStore,
    @JvmField val dispatchers: DispatcherProvider,
    @JvmField val ward: WardDataSource
) {
    /** Where the sync work runs; cancelled when the messages list goes away. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.io)

    /** The open channel subscriptions: socket key to subscription identifier. */
    val subscriptions: MutableMap<String, String> = ConcurrentHashMap()

    /** The open sockets, by key. */
    val sockets: MutableMap<String, WebSocket> = ConcurrentHashMap()

    /**
     * The count stays 0 until the service has answered.
     */
    private val unread = MutableStateFlow(0)

    /** How many threads hold unread messages, as last told by the service. */
    val unreadCount: StateFlow<Int> = unread

    /**
     * The user's threads of the selected class, page by page from the service; each thread is
     * shown by its latest message and carries its title.
     */
    fun threads(): androidx.paging.PagingSource<String, com.branelor.chat.ui.models.MessageUI> =
        object : androidx.paging.PagingSource<String, com.branelor.chat.ui.models.MessageUI>() {
            // A null refresh key makes a refresh start again from the first page.
            override fun getRefreshKey(
                state: androidx.paging.PagingState<String, com.branelor.chat.ui.models.MessageUI>
            ): String? = null

            // Keys are page tokens, and a null key asks for the first page.
            override suspend fun load(params: LoadParams<String>): LoadResult<String, com.branelor.chat.ui.models.MessageUI> =
                try {
                    // The class is read at each load, so a newly selected class takes effect on
                    // the next refresh.
                    val classId = classes.selectedClass.value.content?.classId.orEmpty()
                    // An unsuccessful response gives a null body. That yields an empty page with
                    // no next key, not an error.
                    val page = withContext(dispatchers.io) { api.getChatThreads(classId, params.key).body() }
                    LoadResult.Page(
                        data = page?.chatThreads.orEmpty().map { thread ->
                            val last = thread.lastMessageSent
                            // A thread with no last message shows its title as the content, with
                            // empty creation fields.
                            com.branelor.chat.ui.models.MessageUI(
                                chatThreadId = thread.id.orEmpty(),
                                createdAt = last?.createdAt.orEmpty(),
                                createdBy = com.branelor.chat.ui.models.RecipientUI(
                                    firstName = last?.createdBy?.firstName.orEmpty(),
                                    lastName = last?.createdBy?.lastName.orEmpty(),
                                ),
                                content = last?.content ?: thread.title.orEmpty(),
                                threadTitle = thread.title.orEmpty(),
                            )
                        },
                        prevKey = null,
                        nextKey = page?.nextPageToken?.takeIf { it.isNotEmpty() },
                    )
                } catch (e: Exception) {
                    // A thrown error becomes LoadResult.Error, which Paging reports as a failed
                    // load.
                    LoadResult.Error(e)
                }
        }

    /** Starts following the chat of class [classId]: reloads its unread count from the service. */
    fun subscribeToClass(classId: String) {
        // The request takes no class, and classId appears only in the failure log.
        scope.launch {
            try {
                // A missing body or count leaves the previous value.
                api.getChatUnreadCount().body()?.unreadCount?.let { unread.value = it }
            } catch (e: Exception) {
                logging.Logger.error("Following the chat of class $classId failed: ${e.message}")
            }
        }
    }

    /** Marks [threadId] as read on the service, then reloads the unread count. */
    suspend fun markThreadAsRead(threadId: String) = withContext(dispatchers.io) {
        try {
            // If marking fails, the unread count is not reloaded.
            api.markThreadAsRead(threadId)
            api.getChatUnreadCount().body()?.unreadCount?.let { unread.value = it }
        } catch (e: Exception) {
            logging.Logger.error("Marking thread $threadId as read failed: ${e.message}")
        }
    }

    /** The thread [threadId] from the service, held in a [state.SuccessState]; null when it can't be loaded. */
    suspend fun fetchThread(threadId: String): state.SuccessState? = withContext(dispatchers.io) {
        // Any thrown failure yields null.
        runCatching { state.SuccessState(api.getChatThread(threadId)) }.getOrNull()
    }
}
