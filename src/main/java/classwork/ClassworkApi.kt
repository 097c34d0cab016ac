/*
 * Declares the Gson shapes and the Retrofit call for reading a class's classwork one page at a
 * time.
 */
package classwork

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** One piece of classwork (an assignment or material) of a class. */
@Keep
data class ClassworkDto(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("dueDate") val dueDate: String? = null,
    @SerializedName("submitted") val submitted: Boolean = false,
)

/** One page of a class's classwork. */
@Keep
data class ClassworkPageDto(
    @SerializedName("data") val data: List<ClassworkDto>? = null,
    @SerializedName("nextPage") val nextPage: Int? = null,
)

/** The classwork of a class (room). */
interface ClassworkApi {
    /**
     * Sends page and per_page as query parameters and returns the raw Response;
     * ClassworkRepository passes it to apiResource, which maps the page body.
     */
    @GET("v1/rooms/{roomId}/classwork")
    suspend fun getClasswork(
        @Path("roomId") roomId: String,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int,
    ): Response<ClassworkPageDto>
}
