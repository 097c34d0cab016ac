/*
 * Runs as a suspend block that works out a readable name for a picked content URI. It then hands
 * that name, the already-open stream and the current user's id to the view model's launch call.
 * The stream is passed through as it is; this block never reads or closes it.
 */
package app.chat.thread

import android.net.Uri
import android.provider.OpenableColumns
import app.util.CommonUtils
import com.branelor.chat.ui.MessagesThreadFragment
import extensions.userId
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.InputStream

class FileAttachmentUploader(val fragment: MessagesThreadFragment, val stream: InputStream, val uri: Uri) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = fragment.getViewModel()
        val userId: String = fragment.userId()

        val cursor = fragment.requireContext()
            .getContentResolver()
            .query(uri, null, null, null, null)

        // use closes the cursor even if reading throws; a null cursor, a missing column (index -1)
        // or an empty result all give null here.
        var displayName: String? = cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (it.moveToFirst() && nameIndex >= 0) it.getString(nameIndex) else null
        }

        // Falls back to the last path segment when the provider gives no display name
        val pathName = uri.path?.let { File(it).name }
        var name = ""

        if (pathName != null) {
            name = pathName
        }

        if (displayName == null) {
            displayName = name
        }
        // The descriptor is opened in read mode only to get its length, and is closed straight
        // after.
        val STFileSize = fragment.requireContext().getContentResolver().openAssetFileDescriptor(uri, "r")

        val fileSize = CommonUtils.longOrZero(STFileSize?.getLength())
        STFileSize?.close()

        model.launch(displayName, stream, userId)
    }
}
