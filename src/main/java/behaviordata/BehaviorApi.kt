package behaviordata

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The behavior (PBIS) service for one class: rewards, the student's notes and overview, replies. */
interface BehaviorApi {

    @GET("v1/classes/{classId}/behavior/rewards")
    suspend fun getRewards(@Path("classId") classId: String): Response<List<BehaviorItemDTO>>

    @GET("v1/classes/{classId}/behavior/notes")
    suspend fun getNotes(@Path("classId") classId: String): Response<List<BehaviorItemDTO>>

    @GET("v1/classes/{classId}/behavior/overview")
    suspend fun getOverview(@Path("classId") classId: String): Response<List<BehaviorItemDTO>>

    @POST("v1/classes/{classId}/behavior/notes/{noteId}/messages")
    suspend fun sendNoteMessage(
        @Path("classId") classId: String,
        @Path("noteId") noteId: String,
        @Body body: NoteMessageBody,
    ): Response<Unit>
}

/** A reward, note or overview entry as the behavior service lists it. */
data class BehaviorItemDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("points") val points: Int? = null,
)

/** A message sent about a note. */
data class NoteMessageBody(@SerializedName("text") val text: String)
