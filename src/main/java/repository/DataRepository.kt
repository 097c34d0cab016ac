package repository

import E4.ChatDao
import E4.MessagesDao
import E4.ThreadDao
import H4.MessagesApi
import base.DispatcherProvider
import domain.ward.WardDataSource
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
)
