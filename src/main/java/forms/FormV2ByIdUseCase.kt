/*
 * Fetches a form by id and returns the response body unchanged as the resource's data.
 */
package forms

import app.core.Resource
import dto.FormDetailsDto
import resource.apiResource

/** Loads one form by its id, for the media menu's form sections. */
class FormV2ByIdUseCase(private val api: FormsMenuApi) {
    suspend operator fun invoke(formId: String): Resource<FormDetailsDto> =
        apiResource({ api.getForm(formId) }) { it }
}
