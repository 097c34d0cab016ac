/*
 * Queries MediaStore for every image, newest first. For each row it builds a content URI from the
 * ID and copies the image to a file on the IO dispatcher. Both are wrapped in a selected ImageEdit
 * with an empty description and position 0. Returns an empty list when the query yields no cursor.
 */
package app.attachments

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import com.branelor.attachments.AttachmentsBottomSheetDialog
import app.imageeditor.ImageEdit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.copyImageToFile

suspend fun CoroutineScope.mediaImageLoader(context: Context, dialog: AttachmentsBottomSheetDialog): List<ImageEdit> {
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.MIME_TYPE
    )
    // From Android 10 the external volume's URI is fetched by name; earlier versions use the fixed
    // constant.
    val imagesUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Images.Media.getContentUri("external")
    } else {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
    val imageList = mutableListOf<ImageEdit>()
    val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"
    val imageCursor = context.contentResolver.query(
        imagesUri,
        projection,
        null,
        null,
        sortOrder
    )

    imageCursor?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)

        while (cursor.moveToNext()) {
            val id = cursor.getLong(idColumn)
            val imageUri = ContentUris.withAppendedId(imagesUri, id)
            // Copies run one at a time, with each one suspending this loop until it is done.
            val file = withContext(Dispatchers.IO) {
                copyImageToFile(context, imageUri)
            }
            imageList += ImageEdit(imageUri, imageDescription = "", selected = true, position = 0, imageFile = file)
        }
    }
    return imageList
}
