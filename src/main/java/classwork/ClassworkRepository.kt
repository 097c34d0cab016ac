/*
 * Fetches pages of classwork and turns each entry into a list item, wrapping the outcome as a
 * Resource through apiResource; a missing list becomes empty and a missing title an empty string.
 */
package classwork

import app.core.Resource
import resource.apiResource

/** A piece of classwork as the classwork list shows it. */
data class ClassworkItem(
    val id: String,
    val title: String,
    val description: String?,
    val dueDate: String?,
    val submitted: Boolean,
)

/** The classwork of a class, page by page, from the classwork service. */
class ClassworkRepository(private val api: ClassworkApi) {

    /** Page [page] (from 1) of the classwork of class [roomId]. */
    suspend fun getClasswork(roomId: String, page: Int, pageSize: Int = PAGE_SIZE): Resource<List<ClassworkItem>> =
        apiResource({ api.getClasswork(roomId, page, pageSize) }) { body ->
            body.data.orEmpty().map { ClassworkItem(it.id, it.title.orEmpty(), it.description, it.dueDate, it.submitted) }
        }

    companion object {
        /**
         * Twenty items per request unless the caller passes another size.
         */
        const val PAGE_SIZE = 20
    }
}
