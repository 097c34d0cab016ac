/*
 * Declares the Retrofit calls of the forms (v2) service and the Gson shapes they exchange. Listing
 * forms returns a page together with its next page number. Fetching one form returns its questions
 * with their type, options and limits. Answers go back as a map from question id to text, with an
 * optional signature email. The DTOs whose fields all have defaults get a no-argument constructor,
 * so fields missing from the JSON keep those defaults, such as five attachments.
 */
package formsv2api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** A form of the forms (v2) service, as listed. */
@Keep
data class FormV2Dto(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("dueDate") val dueDate: String? = null,
    @SerializedName("completed") val completed: Boolean = false,
    @SerializedName("requiresSignature") val requiresSignature: Boolean = false,
)

/** One page of a school's forms. */
@Keep
data class FormsV2PageDto(
    @SerializedName("data") val data: List<FormV2Dto>? = null,
    @SerializedName("nextPage") val nextPage: Int? = null,
)

/** One question of a form: its [type] (text, email, phone, time, single, multiple or attachments), options and longest answer. */
@Keep
data class FormV2QuestionDto(
    @SerializedName("id") val id: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("title") val title: String? = null,
    @SerializedName("required") val required: Boolean = false,
    @SerializedName("options") val options: List<String>? = null,
    @SerializedName("maxLength") val maxLength: Int = 0,
)

/** A form with its questions, brand [color] and icon, and how many files a question takes. */
@Keep
data class FormV2DetailsDto(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("requiresSignature") val requiresSignature: Boolean = false,
    @SerializedName("questions") val questions: List<FormV2QuestionDto>? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("iconUrl") val iconUrl: String? = null,
    @SerializedName("maxAttachments") val maxAttachments: Int = 5,
)

/** The answers to a form, by question id; [signatureEmail] signs it when the form asks for that. */
@Keep
data class FormV2AnswersRequest(
    @SerializedName("answers") val answers: Map<String, String>,
    @SerializedName("signatureEmail") val signatureEmail: String? = null,
)

/** Asks for a code that confirms [email] for signing a form. */
@Keep
data class SignatureEmailRequest(@SerializedName("email") val email: String)

/** The code sent to [email], to confirm it. */
@Keep
data class SignatureCodeRequest(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String,
)

/** The school's forms (v2): the list, a form's questions, its answers and its e-signature. */
interface FormsV2Api {
    /**
     * Retrofit leaves a null query out of the URL; page and per_page pick which slice of forms is
     * returned.
     */
    @GET("v2/schools/{schoolId}/forms")
    suspend fun getForms(
        @Path("schoolId") schoolId: Long,
        @Query("query") query: String?,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int,
    ): Response<FormsV2PageDto>

    /**
     * Answers with one form: its questions, color, icon and attachment limit.
     */
    @GET("v2/forms/{formId}")
    suspend fun getForm(@Path("formId") formId: String): Response<FormV2DetailsDto>

    /**
     * The body is the answers map, and the Response<Unit> reports only the outcome of the call.
     */
    @POST("v2/forms/{formId}/answers")
    suspend fun submitAnswers(
        @Path("formId") formId: String,
        @Body request: FormV2AnswersRequest,
    ): Response<Unit>

    /**
     * First signing step: asks the service to mail a code to the email.
     */
    @POST("v2/forms/{formId}/signature/email")
    suspend fun sendSignatureCode(
        @Path("formId") formId: String,
        @Body request: SignatureEmailRequest,
    ): Response<Unit>

    /**
     * Second signing step: sends the email together with the code that was received.
     */
    @POST("v2/forms/{formId}/signature/verify")
    suspend fun verifySignatureCode(
        @Path("formId") formId: String,
        @Body request: SignatureCodeRequest,
    ): Response<Unit>
}
