/*
 * Loads a folder through the repository and maps a success into the screen's DocumentFolder; any
 * other Resource is passed on as it is.
 */
package directory

import app.core.Resource
import app.mappers.AppMappers
import com.branelor.materials.documents.ui.models.DocumentFolder
import resource.ResourceSuccess

/** A folder of a documents section, as the documents screen lists it. */
class DocumentsDirectoryUseCase(
    private val repository: DocumentsRepository,
    private val mappers: AppMappers,
) {

    /** The folder [folderId] of section [sectionId]; null or an invalid id gives the root folder. */
    suspend operator fun invoke(sectionId: String, folderId: Long?): Resource<DocumentFolder> {
        // This is the same rule the repository uses to ask for the root folder, so ids 0 and -3
        // are both loaded and mapped as root.
        val root = folderId == null || folderId <= 0L
        return when (val result = repository.getFolder(sectionId, folderId)) {
            is ResourceSuccess -> ResourceSuccess(with(mappers) { result.data.toDocumentFolder(root) })
            else -> result as Resource<DocumentFolder>
        }
    }
}
