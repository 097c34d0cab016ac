/*
 * Routes the results of activity launches and permission requests back into an attachments bottom
 * sheet, with `kind` choosing how each result is read. Kinds 1 and 2, and every kind other than 0,
 * expect an ActivityResult and act only on RESULT_OK. If the dialog accepts the URI, the callback
 * clears the file error and starts a coroutine in the dialog's scope on its IO dispatcher. A
 * rejected URI shows the error instead. Kind 0 expects a permission map and hands it to
 * PermissionResultCollector on a coroutine launched without a dispatcher argument.
 */
package app.attachments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import coroutines.CoroutineHelpers as CoroutineBuilders
import app.imageeditor.ImageEdit
import app.ext.isTrue
import utils.showSnackbar
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.app.R

/**
 * `kind` must match the contract the launcher was registered with, because each branch casts
 * `result` to that contract's output type. The same dialog supplies validation, error display, the
 * coroutine scope and dismissal.
 */
class AttachmentResultCallback(
    val dialog: AttachmentsBottomSheetDialog,
    val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            2 -> {
                // Throws ClassCastException if this kind is attached to a launcher whose result is
                // not an ActivityResult.
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // A missing result intent or a null data URI ends the branch silently, with no
                    // error shown.
                    activityResult.data?.data?.let { uri: Uri ->
                        if (dialog.isValidAttachment(uri)) {
                            dialog.showFileError(false)
                            // Only the URI is handed on, with no file type, unlike the default
                            // branch, which reads the type first.
                            CoroutineBuilders.launch(
                                CoroutineBuilders.scopeOf(dialog),
                                dialog.dispatchers.io,
                                null,
                                SaveUriCoroutine(dialog, uri, null),
                                2,
                            )
                        } else {
                            dialog.showFileError(true)
                        }
                    }
                }
            }

            1 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent: Intent? = activityResult.data
                    // The picked images arrive as a parcelable list under the "images" extra. Only
                    // the first element is used below, even when several are returned.
                    val images = intent?.getParcelableArrayListExtra<ImageEdit>("images")
                    // An empty list skips the upload and shows the download-failed snackbar
                    // instead.
                    if (images?.isNotEmpty().isTrue()) {
                        images?.firstOrNull()?.let { selectedImage: ImageEdit ->
                            if (dialog.isValidAttachment(selectedImage.uri)) {
                                dialog.showFileError(false)
                                CoroutineBuilders.launch(
                                    CoroutineBuilders.scopeOf(dialog),
                                    dialog.dispatchers.io,
                                    null,
                                    AttachmentCopyCoroutine(selectedImage, dialog, null),
                                    2,
                                )
                            } else {
                                dialog.showFileError(true)
                                // A rejected image also dismisses the sheet only when the dialog
                                // was opened with sectionName "forms_attachments". Elsewhere the
                                // sheet stays open and shows the error.
                                if (dialog.requireArguments().getString("sectionName") == "forms_attachments") {
                                    dialog.dismiss()
                                }
                            }
                        }
                    } else {
                        dialog.binding.root.showSnackbar(
                            R.string.chat_download_failed,
                            true,
                            12,
                        )
                    }
                }
            }

            0 -> {
                // This is an unchecked cast of the permission launcher's output, a map from
                // permission name to granted flag. A null map is replaced by an empty one before
                // collection.
                val permissions = result as Map<String, Boolean>?
                CoroutineBuilders.launch(
                    CoroutineBuilders.scopeOf(dialog),
                    null,
                    null,
                    { PermissionResultCollector(permissions.orEmpty(), dialog)() },
                    3,
                )
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here, so a new kind with a different
                // result type needs its own branch above this one.
                val pickFileResult =
                    result as ActivityResult
                if (pickFileResult.resultCode == Activity.RESULT_OK) {
                    pickFileResult.data?.data?.let { uri ->
                        val type =
                            dialog.getFileType(uri)
                        if (dialog.isValidAttachment(uri)) {
                            dialog.showFileError(false)
                            CoroutineBuilders.launch(
                                CoroutineBuilders.scopeOf(dialog),
                                dialog.dispatchers.io,
                                null,
                                CopyUriCoroutine(dialog, uri, type, null),
                                2,
                            )
                        } else {
                            dialog.showFileError(true)
                            if (dialog.requireArguments().getString("sectionName") ==
                                "forms_attachments"
                            ) {
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }
}
