package forms

import dto.FormDetailsDto
import dto.FormsListPayload
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The forms that a school's media menu opens. */
interface FormsMenuApi {
    /** The form with [formId]. */
    @GET("v1/forms/{formId}")
    suspend fun getForm(@Path("formId") formId: String): Response<FormDetailsDto>

    /** One page of the forms on the school's forms page, those matching [query]. */
    @GET("v1/schools/{schoolId}/forms")
    suspend fun getFormsOnFormPage(
        @Path("schoolId") schoolId: Long,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int,
    ): Response<FormsListPayload>
}
