/*
 * Starts the attachment source that a tapped view stands for, chosen by the action code fixed at
 * construction. Actions 0, 2 and 3 launch intents through the dialog's result launchers. Action 1
 * requests a version-dependent set of image permissions through the dialog's permissions manager.
 * Action 4 and any other code show a link sheet whose add callback sends the URL to the view
 * model.
 */
package app.attachments

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.view.View
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import intents.AttachmentIntents

class AttachmentsClickListener(
    private val dialog: AttachmentsBottomSheetDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val filterImagesBySize =
                    dialog.requireArguments().getBoolean("alt_description_required", true)
                // Opens the attachments screen with an empty image list; alt_description_required
                // defaults to true when absent.
                dialog.attachmentsLauncher.launch(AttachmentIntents.createIntent(dialog, false, false, true, arrayListOf(), 1, filterImagesBySize))
            }
            1 -> {
                val callback = AttachmentsCallback(dialog, 0)
                val permissionsToRequest = arrayListOf<String>()
                // API 34 and later add the selected-photos permission; API 33 and later ask for
                // READ_MEDIA_IMAGES and older ones for READ_EXTERNAL_STORAGE, so API 34 requests
                // both media permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    permissionsToRequest.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionsToRequest.add(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }

                // Stored on the dialog before the request; its action 0 handles an image list by
                // relaunching the attachments screen.
                dialog.attachmentsCallback = callback
                val attachmentsPermissionManager =
                    dialog.permissionsManager
                val permissions = permissionsToRequest.toTypedArray()
                // Called with the permissions that are not granted yet
                val requestPermissionsCb: (Array<String>) -> Unit = {
                    requestPermission(dialog, permissionsToRequest, it)
                }
                val allPermissionsCb: () -> Unit = { allPermissions(dialog) }
                attachmentsPermissionManager.requestPermissions(
                    fragment = dialog,
                    permissions = permissions,
                    requestPermission = requestPermissionsCb,
                    permissionGranted = allPermissionsCb
                )
            }

            2 -> {
                val videoIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                dialog.videoPickerLauncher.launch(videoIntent)
            }
            3 ->  {
                val fileIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                // Accepts any MIME type, limited to openable documents whose content can be read
                // as a stream.
                fileIntent.type = "*/*"
                fileIntent.addCategory(Intent.CATEGORY_OPENABLE)
                dialog.documentPickerLauncher.launch(fileIntent)
            }
            4 -> {
                val fragmentManager = dialog.parentFragmentManager
                // Action 1 here and action 2 below both make the callback wrap the entered URL in
                // a LinkAttachment and add it to the view model.
                val onLinkInserted = AttachmentsCallback(dialog, 1)
                val linkBottomSheetDialog = InsertLinkBottomSheetDialog()
                linkBottomSheetDialog.run {
                    this.onAddClickListener = onLinkInserted
                    show(fragmentManager, "javaClass")
                }
            }
            else -> {
                val fragmentManager = dialog.parentFragmentManager
                val onLinkInserted = AttachmentsCallback(dialog, 2)
                val linkBottomSheetDialog = GoogleDriveLinkBottomSheetDialog()
                linkBottomSheetDialog.run {
                    this.onAddClickListener = onLinkInserted
                    show(fragmentManager, "javaClass")
                }
            }
        }
    }
}
