/*
 * Hands a WebView download to the system download manager, saving it under the public Downloads
 * folder with a file name guessed from the URL, content disposition and MIME type. It then pops
 * the fragment's back stack. A URL the manager refuses ends the call with nothing queued and the
 * screen left open.
 */
package webview

import androidx.navigation.fragment.NavHostFragment

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil

import com.branelor.core.ui.webview.WebViewFragment

class DownloadStartListener(private val fragment: WebViewFragment) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        val request = try {
            DownloadManager.Request(Uri.parse(url))
        } catch (e: IllegalArgumentException) {
            // Only http and https URLs can be handed to the download manager.
            return
        }

        // The notification stays visible while the file downloads and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)

        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            fileName
        )

        val downloadManager =
            fragment.c0().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        downloadManager.enqueue(request)

        // This is reached only once enqueue has returned, so the screen closes only after the
        // download is queued.
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
