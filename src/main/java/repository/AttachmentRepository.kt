package repository

import app.state.ErrorState
import app.state.LoadingState
import app.state.ResourceState
import app.state.SuccessState
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

/**
 * Uploads attachments: registers a file in a folder (the service answers where to upload it) and
 * sends the file there. Each call's flow gives a loading state, then the success or the error.
 */
class AttachmentRepository(private val api: AttachmentUploadApi) {

    fun createAttachment(
        folder: String,
        request: CreateAttachmentRequestDTO,
    ): Flow<ResourceState<CreateAttachmentResponse?>> = flow<ResourceState<CreateAttachmentResponse?>> {
        emit(LoadingState(null))
        emit(call { api.createAttachment(folder, request) }.let { (body, error) ->
            if (error == null) SuccessState(body) else ErrorState(null, error.first, error.second)
        })
    }.flowOn(Dispatchers.IO)

    fun uploadFile(file: File, uploadUrl: String, mimeType: String): Flow<ResourceState<File?>> = flow<ResourceState<File?>> {
        emit(LoadingState(null))
        val body = file.asRequestBody(mimeType.toMediaTypeOrNull())
        emit(call { api.uploadFile(uploadUrl, body) }.let { (_, error) ->
            if (error == null) SuccessState(file) else ErrorState(null, error.first, error.second)
        })
    }.flowOn(Dispatchers.IO)

    /** The body of a successful answer, or the error's message and HTTP code (0 for no answer). */
    private suspend fun <T> call(request: suspend () -> retrofit2.Response<T>): Pair<T?, Pair<String?, Int>?> =
        try {
            val response = request()
            if (response.isSuccessful) response.body() to null
            else null to (response.message() to response.code())
        } catch (e: HttpException) {
            null to (e.message() to e.code())
        } catch (e: IOException) {
            null to (e.message to 0)
        }
}
