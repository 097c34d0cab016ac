/*
 * Retrofit endpoints of the documents service. Each returns the raw Response, which the repository
 * wraps with apiResource.
 */
package directory

import documents.DocumentFolderModel
import documents.DocumentModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** A documents section's folders with their contents, a search over them, and one document. */
interface DocumentsApi {

    /** The folder [folderId] of the section's documents ("root" for its root folder). */
    @GET("v1/sections/{sectionId}/documents/{folderId}")
    suspend fun getFolder(
        @Path("sectionId") sectionId: String,
        @Path("folderId") folderId: String,
    ): Response<DocumentFolderModel>

    /**
     * Retrofit URL-encodes the search text and sends it as the "query" parameter.
     */
    @GET("v1/sections/{sectionId}/documents/search")
    suspend fun search(
        @Path("sectionId") sectionId: String,
        @Query("query") query: String,
    ): Response<List<DocumentModel>>

    /**
     * The document is looked up by its id alone, with no section in the path.
     */
    @GET("v1/documents/{documentId}")
    suspend fun getDocument(@Path("documentId") documentId: Long): Response<DocumentModel>
}
