package directory

import documents.DocumentFolderModel
import documents.DocumentModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** A class's documents: its folders with their contents, a search over them, and one document. */
interface DocumentsApi {

    /** The folder [folderId] of the class's documents; without one, the root folder. */
    @GET("v1/classes/{classId}/documents")
    suspend fun getFolder(
        @Path("classId") classId: String,
        @Query("folder_id") folderId: Long?,
    ): Response<DocumentFolderModel>

    @GET("v1/classes/{classId}/documents/search")
    suspend fun search(
        @Path("classId") classId: String,
        @Query("query") query: String,
    ): Response<List<DocumentModel>>

    @GET("v1/documents/{documentId}")
    suspend fun getDocument(@Path("documentId") documentId: Long): Response<DocumentModel>
}
