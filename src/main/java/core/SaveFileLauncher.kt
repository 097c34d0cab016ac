/*
 * Starts the system's create-document picker with a suggested file name and MIME type.
 */
package core

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Asks the system where to save a file, suggesting [fileName] and [mimeType]; the chosen location
 * comes back to [launcher]'s callback.
 */
fun launchSaveFile(launcher: ActivityResultLauncher<Intent>, fileName: String, mimeType: String) {
    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
        // OPENABLE limits the picker to locations that can be opened as a stream.
        addCategory(Intent.CATEGORY_OPENABLE)
        type = mimeType
        // A suggestion only; the user may rename the file.
        putExtra(Intent.EXTRA_TITLE, fileName)
    }
    launcher.launch(intent)
}
