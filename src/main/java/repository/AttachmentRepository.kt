/*
 * Uploads files in two steps: registering the file with the attachment service returns a presigned
 * upload URL, and the file's bytes go to that URL. The call helper turns each Retrofit response or
 * thrown network error into a body or an (error message, code) pair. The flow methods emit
 * LoadingState and then a success or error state, and their bodies run on Dispatchers.IO through
 * flowOn. The suspend upload runs the same two steps directly on that dispatcher.
 */
package repository

import app.state.ErrorState
import app.state.LoadingState
import app.state.ResourceState
import app.state.SuccessState
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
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
        // The pair is destructured into body and error, and a null error means the call succeeded,
        // even when its body is null.
        emit(call { api.createAttachment(folder, request) }.let { (body, error) ->
            if (error == null) SuccessState(body) else ErrorState(null, error.first, error.second)
        })
    }.flowOn(Dispatchers.IO)

    fun uploadFile(file: File, uploadUrl: String, mimeType: String): Flow<ResourceState<File?>> = flow<ResourceState<File?>> {
        emit(LoadingState(null))
        // An unknown or malformed mimeType gives a null media type, and the body is sent without a
        // Content-Type.
        val body = file.asRequestBody(mimeType.toMediaTypeOrNull())
        emit(call { api.uploadFile(uploadUrl, body) }.let { (_, error) ->
            if (error == null) SuccessState(file) else ErrorState(null, error.first, error.second)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Uploads the local files at [uris] into [folder], one after the other: each is registered,
     * then sent to the address the service gives. The flow gives each file's loading state, then
     * its success or error; a uri that is not a local file gives an error without a call.
     */
    fun upload(folder: String, uris: List<Uri?>): Flow<ResourceState<CreateAttachmentResponse?>> =
        flow<ResourceState<CreateAttachmentResponse?>> {
            // Files go one after another, so a file's upload ends before the next file's
            // LoadingState is emitted. A failing file does not stop the rest.
            for (uri in uris) {
                emit(LoadingState(null))
                val path = uri?.takeIf { it.scheme == null || it.scheme == "file" }?.path
                if (path == null) {
                    emit(ErrorState(null, "Not a local file: $uri", 0))
                    continue
                }
                // These argument types pick the private two-step uploadFile, not the public one
                // that takes an upload URL.
                emit(uploadFile(folder, File(path), mimeTypeOf(path)))
            }
        }.flowOn(Dispatchers.IO)

    /** Uploads the local file [fileName] (its path) of type [mimeType] into the messages folder. */
    suspend fun upload(fileName: String, mimeType: String): ResourceState<CreateAttachmentResponse?> =
        withContext(Dispatchers.IO) { uploadFile(MESSAGES_FOLDER, File(fileName), mimeType) }

    /** Registers [file] in [folder], then sends it to the upload address the service answers. */
    private suspend fun uploadFile(folder: String, file: File, mimeType: String): ResourceState<CreateAttachmentResponse?> {
        // The file's name and type are sent to register it, and the answer should carry the
        // presigned URL.
        val (created, createError) = call { api.createAttachment(folder, CreateAttachmentRequestDTO(file.name, mimeType)) }
        if (createError != null) return ErrorState(null, createError.first, createError.second)
        // A successful registration without a URL still ends as an error with code 0, and nothing
        // is uploaded.
        val uploadUrl = created?.presigned_url
            ?: return ErrorState(null, "No upload address for ${file.name}", 0)
        val (_, uploadError) = call { api.uploadFile(uploadUrl, file.asRequestBody(mimeType.toMediaTypeOrNull())) }
        // On success the state holds the registration answer, so callers get its fields rather
        // than the upload's response.
        return if (uploadError == null) SuccessState(created) else ErrorState(null, uploadError.first, uploadError.second)
    }

    /**
     * Finds the type from the path's extension. For example, "voice.m4a" looks up "m4a", and an
     * extension the platform table does not know gives application/octet-stream.
     */
    private fun mimeTypeOf(path: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path))
            ?: "application/octet-stream"

    /** The body of a successful answer, or the error's message and HTTP code (0 for no answer). */
    private suspend fun <T> call(request: suspend () -> retrofit2.Response<T>): Pair<T?, Pair<String?, Int>?> =
        try {
            val response = request()
            // A non-2xx answer gives its HTTP message and status code, for example ("Not Found",
            // 404).
            if (response.isSuccessful) response.body() to null
            else null to (response.message() to response.code())
        } catch (e: HttpException) {
            null to (e.message() to e.code())
        } catch (e: IOException) {
            // A network failure has no HTTP status, so its code is 0. Other exceptions are not
            // caught and reach the flow's collector.
            null to (e.message to 0)
        }

    private companion object {
        /** The folder chat thread attachments are registered in. */
        const val MESSAGES_FOLDER = "messages"
    }
}
