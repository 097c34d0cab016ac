package app.attachments

import android.os.Build
import com.branelor.attachments.AttachmentsBottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Handles the result of a permission request by loading images if any permission was granted. */
class PermissionResultCollector(
  private val permissionResults: Map<String, Boolean>,
  private val dialog: AttachmentsBottomSheetDialog
) {

    suspend operator fun invoke() {
        // A single granted entry is enough; an empty map counts as nothing granted, so nothing is
        // delivered.
        if (permissionResults.values.any { it }) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Below Android 13 an empty list is passed on
                dialog.onResult(emptyList())
            } else {
                // The context is read here on the calling dispatcher, before the switch to IO.
                val context = dialog.requireContext()
                dialog.onResult(
                    withContext(Dispatchers.IO) {

                        // Loading media images runs on the IO dispatcher, and its result is then
                        // passed to onResult.
                        context.loadMediaImages(dialog)
                    }
                )
            }
        }
    }
}
