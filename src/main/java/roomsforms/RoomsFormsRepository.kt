/*
 * Fetches one page of form rows for the class that ClassesRepository has selected. It calls the
 * forms API with that class's id and maps each returned item to a UI model.
 */
package roomsforms

import classes.ClassesRepository
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.rooms.forms.provider.repository.remote.api.RoomsFormsApi
import java.io.IOException

/** The forms of the selected class (room), loaded from the server a page at a time. */
class RoomsFormsRepository(
    private val api: RoomsFormsApi,
    private val classesRepository: ClassesRepository,
) {
    /**
     * Page [page] (from 1) of the selected class's forms with response [status] ("pending" or
     * "completed") that match [query] (all when null); empty when no class is selected. A failed
     * request throws [IOException].
     */
    suspend fun getForms(status: String, query: String?, page: Int): List<FormItemUI> {
        // When no class is selected (null content), no request is made and an empty page is
        // returned.
        val roomId = classesRepository.selectedClass.value.content?.classId ?: return emptyList()
        val response = api.getForms(roomId, status, query, page)
        val body = response.body()
        // A non-2xx status and a missing body both become an IOException carrying the HTTP code,
        // such as "HTTP 500".
        if (!response.isSuccessful || body == null) throw IOException("Forms request failed: HTTP ${response.code()}")
        // A null data list gives an empty page rather than an error.
        return body.data.orEmpty().map { FormItemUI.from(it) }
    }
}
