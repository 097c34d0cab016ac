package H4

import com.branelor.chat.provider.repository.remote.models.ChatAttachmentsPageDTO
import com.branelor.chat.provider.repository.remote.models.ChatFlagDTO
import com.branelor.chat.provider.repository.remote.models.ReportMessageBody
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import com.branelor.chat.provider.repository.remote.models.ChatMessagesPageDTO
import com.branelor.chat.provider.repository.remote.models.ChatSettingsDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessageDTO
import com.branelor.chat.provider.repository.remote.models.CreateThreadBody
import com.branelor.chat.provider.repository.remote.models.ParticipantSettingsBody
import com.branelor.chat.provider.repository.remote.models.SendMessageBody
import com.branelor.chat.provider.repository.remote.models.UnreadCountDTO
import com.branelor.media.combined.feed.provider.repository.remote.api.models.FeedPostsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit interface of the messages service; Retrofit.create builds it in the singleton graph. */
interface MessagesApi {

    /** A page of the user's threads in the class [classId]. */
    @GET("v1/chat/threads")
    suspend fun getThreads(
        @Query("classId") classId: String,
        @Query("pageToken") pageToken: String? = null,
        @Query("pageSize") pageSize: Int = 20,
    ): ChatListDTO

    /** One thread with its participants. */
    @GET("v1/chat/threads/{threadId}")
    suspend fun getThread(@Path("threadId") threadId: String): ChatThreadDTO

    /** Creates a thread. */
    @POST("v1/chat/threads")
    suspend fun createThread(@Body body: CreateThreadBody): ChatThreadDTO

    /** A page of the thread's messages, newest first, translated into [language] when given. */
    @GET("v1/chat/threads/{threadId}/messages")
    suspend fun getMessages(
        @Path("threadId") threadId: String,
        @Query("pageToken") pageToken: String? = null,
        @Query("pageSize") pageSize: Int = 20,
        @Query("language") language: String? = null,
    ): ChatMessagesPageDTO

    /** Sends a message to the thread. */
    @POST("v1/chat/threads/{threadId}/messages")
    suspend fun sendMessage(
        @Path("threadId") threadId: String,
        @Body body: SendMessageBody,
    ): ChatThreadMessageDTO

    /** Deletes the message [messageId] of the thread. */
    @DELETE("v1/chat/threads/{threadId}/messages/{messageId}")
    suspend fun deleteMessage(@Path("threadId") threadId: String, @Path("messageId") messageId: String)

    /** The message [messageId] translated into [language]. */
    @GET("v1/chat/messages/{messageId}/translations/{language}")
    suspend fun translateMessage(
        @Path("messageId") messageId: String,
        @Path("language") language: String,
    ): ChatThreadMessageDTO

    /** A page of the files sent in the thread. */
    @GET("v1/chat/threads/{threadId}/attachments")
    suspend fun getAttachments(
        @Path("threadId") threadId: String,
        @Query("pageToken") pageToken: String? = null,
        @Query("pageSize") pageSize: Int = 20,
    ): ChatAttachmentsPageDTO

    /** Turns translation of the thread's messages on or off for the participant [userId]. */
    @PATCH("v1/chat/threads/{threadId}/participants/{userId}")
    suspend fun updateParticipant(
        @Path("threadId") threadId: String,
        @Path("userId") userId: String,
        @Body body: ParticipantSettingsBody,
    ): ChatThreadDTO

    /** The user's chat settings. */
    @GET("v1/chat/settings")
    suspend fun getChatSettings(): ChatSettingsDTO

    /** Saves the user's chat settings. */
    @PUT("v1/chat/settings")
    suspend fun updateChatSettings(@Body body: ChatSettingsDTO): ChatSettingsDTO

    /** The number of unread messages across the user's threads. */
    @GET("v1/chat/unread-count")
    suspend fun getUnreadCount(): UnreadCountDTO

    /** A page of the combined feed's posts; only those of the source [sourceId] when it is given. */
    @GET("v1/feed/posts")
    suspend fun getFeedPosts(
        @Query("source_id") sourceId: Long?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): FeedPostsResponse

    /** Reports (flags) a message; answers the stored flag. */
    @POST("v1/chat/flags")
    suspend fun reportMessage(@Body body: ReportMessageBody): ChatFlagDTO

    /** Removes the user's flag [flagId] from its message. */
    @DELETE("v1/chat/flags/{flagId}")
    suspend fun removeMessageFlag(@Path("flagId") flagId: String)
}
