/*
 * Runs a name search through the repository. On success each result becomes a Document, each
 * mapped with the flag false; any other result is passed on unchanged.
 */
package directory

import app.core.Resource
import app.mappers.AppMappers
import com.branelor.materials.documents.ui.models.Document
import resource.ResourceSuccess

/** Searches a documents section's files and folders by name. */
class SearchDirectoryUseCase(
    private val repository: DocumentsRepository,
    private val mappers: AppMappers,
) {

    suspend operator fun invoke(sectionId: String, query: String): Resource<List<Document>> =
        when (val result = repository.search(sectionId, query)) {
            is ResourceSuccess -> ResourceSuccess(with(mappers) { result.data.map { it.toDocument(false) } })
            else -> result as Resource<List<Document>>
        }
}
