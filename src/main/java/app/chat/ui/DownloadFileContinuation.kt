/*
 * Streams a file from a URL into a file descriptor on the calling coroutine and reports any error
 * as a message. It then announces completion on the main thread in the fragment that asked for it.
 * The message handler is also cast to DownloadMessageHandler, whose kind picks the fragment type,
 * so callers must pass a handler whose kind matches its fragment.
 */
package app.chat.ui

import android.os.ParcelFileDescriptor
import app.chat.thread.SnackbarMessageHandler
import chatthread.DownloadMessageHandler
import chatthread.fragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import app.analytics.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.DimensionUtils
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import com.branelor.app.R

suspend fun downloadFile(
    fileDescriptor: ParcelFileDescriptor?,
    context: SnackbarMessageHandler,
    fileUrl: String,
    holder: Dispatcher
) {
    if (fileDescriptor == null) {
        context.showMessage(
            "FileDescriptor is null"
        )
    }

    var urlConnection: HttpURLConnection? = null
    var input: InputStream? = null
    var output: FileOutputStream? = null
    try {
        val url = URL(fileUrl)
        // Any URL whose connection is not an HttpURLConnection fails this cast and lands in the
        // catch below; connect opens the link before the stream is read.
        urlConnection = url.openConnection() as HttpURLConnection
        urlConnection.connect()

        // Open a stream from the URL
        input = urlConnection.inputStream

        output =
            FileOutputStream(fileDescriptor?.fileDescriptor)

        // Copies in 4096-byte chunks, writing only the count actually read, until read returns -1
        // at the end of the stream.
        val data = ByteArray(4096)
        var count: Int
        while ((input.read(data).also { count = it }) != -1) {
            output.write(data, 0, count)
        }
    } catch (e: Exception) {
        // Any failure, such as a malformed URL or a network error, shows its message, or an empty
        // string when it has none.
        context.showMessage(
            e.message
                ?: ""
        )
        e.printStackTrace()
    } finally {
        try {
            // Output is closed before input, and an IOException from either close is shown as a
            // message instead of being thrown.
            output?.close()
            input?.close()
        } catch (e: IOException) {
            context.showMessage(
                e.message
                    ?: ""
            )
        }
        urlConnection?.disconnect()

        (holder.target as CoroutineScope).launch(Dispatchers.Main) {
            val handler = context as DownloadMessageHandler
            // Kind 0 only shows the snackbar in the thread fragment. Kind 1 first opens the file
            // through the attachments fragment's adapter. Any other kind opens it through the
            // thread info fragment's images adapter. Each cast throws if the fragment is of
            // another type.
            when (handler.kind) {
                0 -> {
                    val fragment = handler.fragment as MessagesThreadFragment
                    val view = fragment.requireBinding().root
                    val string = fragment.w().getString(R.string.chat_download_complete)
                    DimensionUtils.showSnackbar(view, string)
                }

                1 -> {
                    val fragment = handler.fragment as MessagesThreadAttachmentsFragment
                    fragment.adapter.openAttachment(fileUrl)
                    val view = fragment.requireBinding().root
                    val string = fragment.resources.getString(R.string.chat_download_complete)
                    DimensionUtils.showSnackbar(view, string)
                }

                else -> {
                    val fragment =
                        handler.fragment
                                as ThreadInfoFragment
                    fragment.imagesAdapter.openAttachment(fileUrl)
                    // The non-null assertion throws if the thread info fragment's binding has been
                    // cleared.
                    val view = fragment.binding!!.root
                    val string = fragment.resources.getString(R.string.chat_download_complete)
                    DimensionUtils.showSnackbar(view, string)
                }
            }
        }
    }
}
