/*
 * Copies picked content into a cache file the caller can use as a File; any failure returns null.
 */
package utils

import android.content.Context
import android.net.Uri
import java.io.File

/** Copies what [uri] holds into a new file of the cache directory; null when it can't be read. */
fun createFileFromUri(context: Context, uri: Uri): File? = runCatching {
    val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}_${uri.lastPathSegment?.substringAfterLast('/') ?: "image"}")
    // A null stream throws here and also ends as null.
    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    file
}.getOrNull()
