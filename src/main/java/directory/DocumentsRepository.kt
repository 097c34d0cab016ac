package directory

import app.core.Resource
import documents.DocumentFolderModel
import documents.DocumentModel
import resource.apiResource

/** Reads a class's documents from the documents service. */
class DocumentsRepository(private val api: DocumentsApi) {

    /** The folder [folderId] (the root folder when it is null or not a valid id). */
    suspend fun getFolder(classId: String, folderId: Long?): Resource<DocumentFolderModel> =
        apiResource({ api.getFolder(classId, folderId?.takeIf { it > 0L }) }) { it }

    suspend fun search(classId: String, query: String): Resource<List<DocumentModel>> =
        apiResource({ api.search(classId, query) }) { it }

    suspend fun getDocument(documentId: Long): Resource<DocumentModel> =
        apiResource({ api.getDocument(documentId) }) { it }
}
