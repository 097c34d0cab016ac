/*
 * A Retrofit interface whose suspend calls return Response, so a non-2xx reply comes back as an
 * unsuccessful Response for the caller to check rather than as an exception.
 */
package com.branelor.rooms.forms.provider.repository.remote.api

import com.branelor.rooms.forms.provider.repository.remote.api.models.FormAnswersRequest
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormElementsDTO
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormsPageDTO
import com.branelor.rooms.forms.provider.repository.remote.api.models.SeenAtDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The forms of a class (room): listing them, reading a form's elements, marking it seen, answering it. */
interface RoomsFormsApi {
    /**
     * Retrofit leaves out a null status or query; page is always sent.
     */
    @GET("v1/rooms/{roomId}/forms")
    suspend fun getForms(
        @Path("roomId") roomId: String,
        @Query("status") status: String?,
        @Query("query") query: String?,
        @Query("page") page: Int,
    ): Response<FormsPageDTO>

    @GET("v1/forms/{formId}/elements")
    suspend fun getFormElements(@Path("formId") formId: String): Response<FormElementsDTO>

    @POST("v1/forms/{formId}/seen")
    suspend fun markSeen(@Path("formId") formId: String): Response<SeenAtDTO>

    /**
     * The reply is the form's elements again, as FormElementsDTO, the same shape that
     * getFormElements returns.
     */
    @POST("v1/forms/{formId}/answers")
    suspend fun submitAnswers(
        @Path("formId") formId: String,
        @Body request: FormAnswersRequest,
    ): Response<FormElementsDTO>
}
