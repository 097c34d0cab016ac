package repository

import api.AuthApi
import base.DispatcherProvider
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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

    private val unread = MutableStateFlow(0)

    /** How many threads hold unread messages, as last told by the service. */
    val unreadCount: StateFlow<Int> = unread

    /** Marks [threadId] as read on the service, then reloads the unread count. */
    suspend fun markThreadAsRead(threadId: String) = withContext(dispatchers.io) {
        try {
            api.markThreadAsRead(threadId)
            api.getChatUnreadCount().body()?.unreadCount?.let { unread.value = it }
        } catch (e: Exception) {
            logging.Logger.error("Marking thread $threadId as read failed: ${e.message}")
        }
    }
}
