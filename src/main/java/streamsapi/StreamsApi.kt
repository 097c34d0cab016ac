/*
 * Declares the Retrofit calls of the stream service and the Gson models of their JSON. getPosts
 * returns posts a page at a time and getPost returns one post. translatePost sends a translation
 * request. Every call returns the raw Response, so callers check its status and body themselves.
 */
package streamsapi

import androidx.annotation.Keep
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.rooms.streams.provider.repository.remote.api.models.TranslatePostRequestDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.TranslatedStreamPostResponseDTO
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** One post of a class's stream. */
@Keep
data class StreamPostDTO(
    @SerializedName("id") val id: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("authorName") val authorName: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    /** When classwork is due, ISO-8601 (such as 2024-05-01T15:00:00Z); null: not classwork. */
    @SerializedName("dueDate") val dueDate: String? = null,
    @SerializedName("googleClassroomUrl") val googleClassroomUrl: String? = null,
    @SerializedName("attachments") val attachments: List<Attachment>? = null,
)

/** One page of a class's stream. */
@Keep
data class StreamPostsPageDTO(
    @SerializedName("data") val data: List<StreamPostDTO>? = null,
    @SerializedName("nextPage") val nextPage: Int? = null,
)

/** The posts of a class (room) stream, and their translation. */
interface StreamsApi {
    /**
     * Retrofit drops null query values, so a null type is left out of the query. page chooses
     * which page is returned.
     */
    @GET("v1/rooms/{roomId}/streams")
    suspend fun getPosts(
        @Path("roomId") roomId: String,
        @Query("type") type: String?,
        @Query("page") page: Int,
    ): Response<StreamPostsPageDTO>

    /**
     * postId fills the path segment, and Retrofit URL-encodes it.
     */
    @GET("v1/streams/{postId}")
    suspend fun getPost(@Path("postId") postId: String): Response<StreamPostDTO>

    @POST("v1/streams/translate")
    suspend fun translatePost(@Body body: TranslatePostRequestDTO): Response<TranslatedStreamPostResponseDTO>
}
