/*
 * Wraps each forms (v2) endpoint in a resource. Listings map to FormV2UI, a single form comes back
 * as the service's details object, and the answers and signature calls carry no data. For
 * listings, a blank query is sent as null and a null data list gives an empty page. Signing takes
 * two calls: sendSignatureCode, then verifySignatureCode with the mailed code.
 */
package formsv2

import app.core.Resource
import com.branelor.media.formsv2.details.models.FormV2UI
import formsv2api.FormV2AnswersRequest
import formsv2api.FormV2DetailsDto
import formsv2api.FormV2Dto
import formsv2api.FormsV2Api
import formsv2api.SignatureCodeRequest
import formsv2api.SignatureEmailRequest
import resource.apiResource
import resource.apiUnitResource

/** The school's forms (v2) from the forms service: pages of forms, a form, its answers and signature. */
class FormsV2Repository(private val api: FormsV2Api) {

    /** Page [page] (from 1) of the forms of school [schoolId] whose title holds [query]. */
    suspend fun getForms(schoolId: Long, query: String?, page: Int, pageSize: Int = PAGE_SIZE): Resource<List<FormV2UI>> =
        apiResource({ api.getForms(schoolId, query?.ifBlank { null }, page, pageSize) }) { body ->
            body.data.orEmpty().map { it.toUi() }
        }

    /** The form [formId] with its questions. */
    suspend fun getForm(formId: String): Resource<FormV2DetailsDto> =
        apiResource({ api.getForm(formId) }) { it }

    /** Sends the [answers] (by question id) of form [formId], signed with [signatureEmail] if given. */
    suspend fun submitAnswers(formId: String, answers: Map<String, String>, signatureEmail: String?): Resource<Unit> =
        apiUnitResource { api.submitAnswers(formId, FormV2AnswersRequest(answers, signatureEmail)) }

    /** Asks the service to mail a confirmation code to [email] for signing form [formId]. */
    suspend fun sendSignatureCode(formId: String, email: String): Resource<Unit> =
        apiUnitResource { api.sendSignatureCode(formId, SignatureEmailRequest(email)) }

    /** Confirms [email] for signing form [formId] with the [code] the service mailed. */
    suspend fun verifySignatureCode(formId: String, email: String, code: String): Resource<Unit> =
        apiUnitResource { api.verifySignatureCode(formId, SignatureCodeRequest(email, code)) }

    /**
     * A missing title shows as empty, while the description and due date stay as the service sent
     * them.
     */
    private fun FormV2Dto.toUi() = FormV2UI(
        id = id,
        title = title.orEmpty(),
        description = description,
        dueDate = dueDate,
        completed = completed,
        requiresSignature = requiresSignature,
    )

    companion object {
        // Twenty forms per page unless the caller passes another size.
        const val PAGE_SIZE = 20
    }
}
