/*
 * Feeds picker, link-dialog and state results back into the attachments dialog, with the behaviour
 * picked by the action code fixed at construction. Actions 0, 1, 2 and 6 are handled in invoke;
 * all other codes go to onStateChanged, which reads the value as a Boolean.
 */
package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog
import app.imageeditor.ImageEdit
import intents.AttachmentIntents
import utils.flashAnimation
import com.branelor.app.R

class AttachmentsCallback(
    private val dialog: AttachmentsBottomSheetDialog,
    private val action: Int
) : Function1<Any?, Unit> {

    fun onStateChanged(value: Boolean?) {
        when (action) {
            // Action 3 dismisses only on true; the value must be non-null.
            3 -> {
                if (value!!) {
                    dialog.dismiss()
                }
            }
            // Action 4: true disables the document and Drive sources and false re-enables them;
            // action 5 does the same for the device and album sources.
            4 -> {
                dialog.binding.documents.isEnabled = !value!!
                dialog.binding.googleDrive.isEnabled = !value
            }
            5 -> {
                dialog.binding.deviceBounds.isEnabled = !value!!
                dialog.binding.photoAlbum.isEnabled = !value
            }
            else -> {
                // Other actions treat any non-null value, false included, as the limit being
                // reached: all six sources are disabled and the limit message is shown.
                if (value != null) {
                    dialog.binding.deviceBounds.isEnabled = false
                    dialog.binding.photoAlbum.isEnabled = false
                    dialog.binding.recordedVideos.isEnabled = false
                    dialog.binding.link.isEnabled = false
                    dialog.binding.documents.isEnabled = false
                    dialog.binding.googleDrive.isEnabled = false
                    dialog.binding.subtitle.text =
                        dialog.resources.getString(R.string.attachments_limit_reached)
                }
            }
        }
    }

    fun onLinkInserted(url: String) {
        dialog.viewModel.addLink(LinkAttachment(url))
    }

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val finalImages = value as List<ImageEdit>

                // The non-empty flag, an ArrayList copy of the images and
                // alt_description_required, which defaults to true, go into the relaunch intent.
                val intent = AttachmentIntents.createIntent(dialog, finalImages.isNotEmpty(), false, false, finalImages.toCollection(ArrayList<ImageEdit>()), 1, dialog.requireArguments().getBoolean("alt_description_required", true))

                dialog.attachmentsLauncher.launch(intent)
            }

            1, 2 -> {
                onLinkInserted(value as String)
            }

            6 -> {
                // Action 6 shows the view model's error message and flashes the window with this
                // colour, which must be non-null.
                val flashColor = value as Int?
                dialog.binding.subtitle.text =
                    dialog.viewModel.errorMessage.value as CharSequence?
                dialog.dialog?.window?.decorView?.let {
                    it.flashAnimation(
                        flashColor!!,
                        true
                    )
                }
                dialog.o0(true)
            }

            else -> {
                onStateChanged(value as Boolean?)
            }
        }
    }
}
