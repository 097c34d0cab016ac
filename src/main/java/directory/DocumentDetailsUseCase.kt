/*
 * Fetches one document by id through the repository and passes its Resource result on unchanged.
 */
package directory

import app.core.Resource
import documents.DocumentModel

/** One document of a class, with its name, size and address. */
class DocumentDetailsUseCase(private val repository: DocumentsRepository) {

    suspend operator fun invoke(documentId: Long): Resource<DocumentModel> =
        repository.getDocument(documentId)
}
