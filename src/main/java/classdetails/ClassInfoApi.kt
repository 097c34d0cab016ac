/*
 * Declares the Retrofit calls and Gson shapes for a class's info screen: the class description and
 * its teachers, both fetched by room id.
 */
package classdetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** A class's description as the class info screen shows it. */
@Keep
data class ClassInfoDTO(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("schedule") val schedule: String? = null,
)

/** A teacher of a class. */
@Keep
data class TeacherDTO(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
)

/** Class (room) details and teachers. */
interface ClassInfoApi {
    /**
     * The raw Response leaves the HTTP status check to the caller, as GetClassInfoUseCase does
     * with isSuccessful.
     */
    @GET("v1/rooms/{roomId}/info")
    suspend fun getClassInfo(@Path("roomId") roomId: String): Response<ClassInfoDTO>

    /**
     * Answers all teachers of the room in one unpaged list.
     */
    @GET("v1/rooms/{roomId}/teachers")
    suspend fun getTeachers(@Path("roomId") roomId: String): Response<List<TeacherDTO>>
}
