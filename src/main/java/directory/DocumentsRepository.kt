/*
 * Calls the documents API and wraps each response with apiResource, passing the body through
 * unchanged as the success value.
 */
package directory

import app.core.Resource
import documents.DocumentFolderModel
import documents.DocumentModel
import resource.apiResource

/** Reads a documents section's folders and files from the documents service. */
class DocumentsRepository(private val api: DocumentsApi) {

    /** The folder [folderId] (the root folder when it is null or not a valid id). */
    suspend fun getFolder(sectionId: String, folderId: Long?): Resource<DocumentFolderModel> =
        apiResource({ api.getFolder(sectionId, folderId?.takeIf { it > 0L }?.toString() ?: "root") }) { it }

    /**
     * The section id and the query go to the API as given; an empty query is not filtered here.
     */
    suspend fun search(sectionId: String, query: String): Resource<List<DocumentModel>> =
        apiResource({ api.search(sectionId, query) }) { it }

    suspend fun getDocument(documentId: Long): Resource<DocumentModel> =
        apiResource({ api.getDocument(documentId) }) { it }
}
