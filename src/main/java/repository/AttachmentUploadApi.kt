/*
 * Two Retrofit calls meant to run in order: createAttachment registers an upload in a folder, then
 * uploadFile sends the bytes to the address the service handed back.
 */
package repository

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/** Registers uploads in a folder and sends the files to the upload address the service gives. */
interface AttachmentUploadApi {

    /**
     * Retrofit URL-encodes the folder into this path segment.
     */
    @POST("v1/attachments/{folder}")
    suspend fun createAttachment(
        @Path("folder") folder: String,
        @Body request: CreateAttachmentRequestDTO,
    ): Response<CreateAttachmentResponse>

    @PUT
    suspend fun uploadFile(@Url uploadUrl: String, @Body file: RequestBody): Response<ResponseBody>
}
