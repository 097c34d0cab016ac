/*
 * Packs one download into the suspend (CoroutineScope) -> Unit function type so a coroutine can
 * run it. invoke ignores its scope and calls downloadFile with the four values fixed at
 * construction.
 */
package app.chat.ui

import android.os.ParcelFileDescriptor
import app.analytics.Dispatcher
import app.chat.thread.SnackbarMessageHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that downloads [fileUrl] into [fileDescriptor] (see downloadFile) and reports
 * to [listener]. [completion] is the continuation the compiled form passes; it is not used.
 */
class DownloadFileContinuation(
    private val fileDescriptor: ParcelFileDescriptor?,
    private val listener: SnackbarMessageHandler,
    private val fileUrl: String,
    private val holder: Dispatcher,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        downloadFile(fileDescriptor, listener, fileUrl, holder)
    }
}
