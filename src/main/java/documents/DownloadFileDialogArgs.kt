/*
 * Carries the file to download to the dialog in a Bundle under the key "file", and reads it back
 * the same way.
 */
package documents

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentFile

/** The download dialog's argument: the [file] to download. */
data class DownloadFileDialogArgs(val file: DocumentFile) : NavArgs {

    fun toBundle(): Bundle = bundleOf("file" to file)

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
            // The class loader is set before reading the serialized file. A missing file makes
            // requireNotNull throw IllegalArgumentException with the message shown.
            bundle.classLoader = DownloadFileDialogArgs::class.java.classLoader
            val file = requireNotNull(bundle.getSerializable("file") as DocumentFile?) { "Argument \"file\" is missing" }
            return DownloadFileDialogArgs(file)
        }
    }
}
