/*
 * Retrofit suspend calls under v1/classes/{classId}/behavior, each returning the raw Response so
 * callers read the status and body themselves. getRewards and getClassRewards hit the same rewards
 * path but read the body as different DTO lists, so Gson maps only the fields each DTO names. The
 * data classes are the Gson shapes: every field is nullable with a null default, so a missing key
 * leaves null.
 */
package behaviordata

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The behavior (PBIS) service for one class: rewards, the student's notes and overview, replies. */
interface BehaviorApi {

    /**
     * Same path as getClassRewards; this one reads only id, title and points.
     */
    @GET("v1/classes/{classId}/behavior/rewards")
    suspend fun getRewards(@Path("classId") classId: String): Response<List<BehaviorItemDTO>>

    @GET("v1/classes/{classId}/behavior/overview")
    suspend fun getOverview(@Path("classId") classId: String): Response<List<BehaviorItemDTO>>

    /**
     * Posts a NoteMessageBody, serialized as a JSON object with one "text" key; the response has
     * no body to read, only its status.
     */
    @POST("v1/classes/{classId}/behavior/notes/{noteId}/messages")
    suspend fun sendNoteMessage(
        @Path("classId") classId: String,
        @Path("noteId") noteId: String,
        @Body body: NoteMessageBody,
    ): Response<Unit>

    /**
     * Returns one student's header data and notes in a single call; the nested notes use
     * OverviewNoteDTO.
     */
    @GET("v1/classes/{classId}/behavior/students/{studentId}/overview")
    suspend fun getStudentOverview(
        @Path("classId") classId: String,
        @Path("studentId") studentId: String,
    ): Response<StudentOverviewDTO>

    /**
     * Reads the rewards path as OverviewNoteDTO, which also picks up category, body, tag and
     * timestamp that BehaviorItemDTO has no fields for.
     */
    @GET("v1/classes/{classId}/behavior/rewards")
    suspend fun getClassRewards(@Path("classId") classId: String): Response<List<OverviewNoteDTO>>

    /**
     * The student's teacher notes, each a TeacherNoteDTO, the same shape addStudentNote sends.
     */
    @GET("v1/classes/{classId}/behavior/students/{studentId}/notes")
    suspend fun getStudentNotes(
        @Path("classId") classId: String,
        @Path("studentId") studentId: String,
    ): Response<List<TeacherNoteDTO>>

    /**
     * Sends a whole TeacherNoteDTO as JSON; with Gson's default settings, null fields are left
     * out, so only the fields that are set are sent.
     */
    @POST("v1/classes/{classId}/behavior/students/{studentId}/notes")
    suspend fun addStudentNote(
        @Path("classId") classId: String,
        @Path("studentId") studentId: String,
        @Body note: TeacherNoteDTO,
    ): Response<Unit>
}

/** A teacher's note about a student, as the behavior service lists and stores it. */
data class TeacherNoteDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("messageId") val messageId: String? = null,
    @SerializedName("teacherName") val teacherName: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("date") val date: Long? = null,
    @SerializedName("isRead") val isRead: Boolean? = null,
    @SerializedName("noteUUID") val noteUUID: String? = null,
)

/** A reward, note or overview entry as the behavior service lists it. */
data class BehaviorItemDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("points") val points: Int? = null,
)

/** A message sent about a note. */
data class NoteMessageBody(@SerializedName("text") val text: String)

/** A student's behavior overview as the behavior service gives it. */
data class StudentOverviewDTO(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("profileImage") val profileImage: String? = null,
    @SerializedName("points") val points: Int? = null,
    @SerializedName("noteUUID") val noteUUID: String? = null,
    @SerializedName("notes") val notes: List<OverviewNoteDTO>? = null,
)

/** An overview entry or a class reward. */
data class OverviewNoteDTO(
    @SerializedName("title") val title: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("points") val points: Int? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("timestamp") val timestamp: Long? = null,
)
