/*
 * View and file helpers for attachments. They cover a background color flash, snackbar and folder
 * lookups delegated to DimensionUtils, and copying a picked image into the cache directory.
 */
package utils

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException

/** Flashes this view's background in [color], once or ([once] false) there and back twice. */
fun View.flashAnimation(color: Int, once: Boolean) {
    // Animates the backgroundColor property from the color to transparent over 600 ms. A
    // repeatCount of 1 plays that run a second time.
    ObjectAnimator.ofArgb(this, "backgroundColor", color, Color.TRANSPARENT).apply {
        duration = 600
        if (!once) repeatCount = 1
    }.start()
}

/** Shows the string [messageRes] in a snackbar over this view. */
fun View.showSnackbar(messageRes: Int, isError: Boolean, textSizeSp: Int) =
    DimensionUtils.showMessage(this, messageRes, isError, textSizeSp)

/** The folder the attachments sheet writes picked files to before uploading them. */
fun Fragment.baseUrl(): String = DimensionUtils.getDirectory(this)

/** Copies the image at [uri] to a file in the app's cache; null when it can't be read. */
fun copyImageToFile(context: Context, uri: Uri): File? = try {
    // A null stream from the resolver gives null. The file is named after the uri's last path
    // segment, so a later copy with the same segment overwrites the earlier file.
    context.contentResolver.openInputStream(uri)?.use { input ->
        File(context.cacheDir, "image_${uri.lastPathSegment}").also { file -> file.outputStream().use { input.copyTo(it) } }
    }
} catch (e: IOException) {
    null
} catch (e: SecurityException) {
    // A read or write failure and a missing permission to read the uri both give null.
    null
}
