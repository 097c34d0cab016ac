/*
 * Resolves the current school first, then asks the forms API for one page of that school's
 * matching forms.
 */
package forms

import app.core.Resource
import dto.FormsListPayload
import resource.ErrorCode
import resource.SearchFailure
import resource.apiResource
import school.CurrentSchoolUseCase

/** Loads one page ([page], counted from 1, of [pageSize]) of the current school's forms matching [query]. */
class FormsOnFormPageUseCase(
    private val api: FormsMenuApi,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
) {
    suspend operator fun invoke(query: String, page: Int, pageSize: Int): Resource<FormsListPayload> {
        // If the school can't be read, the API is never called and the exception message comes
        // back as an UNKNOWN failure.
        val schoolId = try {
            currentSchoolUseCase.getSchool().id
        } catch (e: Exception) {
            return SearchFailure(ErrorCode.UNKNOWN, e.message)
        }
        return apiResource({ api.getFormsOnFormPage(schoolId, query, page, pageSize) }) { it }
    }
}
