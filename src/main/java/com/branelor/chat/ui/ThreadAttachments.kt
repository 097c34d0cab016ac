/*
 * Connects the thread screen to attachments in both directions. Outgoing: the picker hands a
 * chosen file's stream to FileAttachmentUploader, and bind shows the view model's pending
 * attachments split into images and everything else, with a notice on each errorEvent. Incoming:
 * the message rows call the AttachmentListener methods. These either preview an attachment or
 * start a download in two steps: first ask for a place to save it, then write to that place when
 * the result comes back. The address being downloaded is kept in pendingDownloadUrl between those
 * two steps.
 */
package com.branelor.chat.ui

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.Dispatcher
import app.attachments.ui.AttachmentListener
import app.chat.thread.FileAttachmentUploader
import app.chat.thread.SnackbarMessageHandler
import audio.AudioStatus
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.R
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog
import com.branelor.chat.ui.models.MessageUI
import contracts.CreateFileContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.AttachmentType
import player.AttachmentRecyclerViewPlayerAdapter
import utils.DimensionUtils

/**
 * The thread screen's attachments: a file or image the user picks is uploaded (FileAttachmentUploader)
 * and waits in the composer, images and documents apart, until the message is sent; the attachments
 * of the messages open (an image in the attachment viewer) or are downloaded to a file the user
 * chooses. Built with the screen, as its launchers must be registered before it starts.
 */
class ThreadAttachments(private val fragment: MessagesThreadFragment) : AttachmentListener {

    /** Plays the thread's voice messages, one at a time. */
    val player = AttachmentRecyclerViewPlayerAdapter()

    /** The voice message playing. */
    val audioStatus = AudioStatus()

    private val downloads = Dispatcher(11)

    /** The address of the attachment whose download waits for the place to save it. */
    private var pendingDownloadUrl = ""

    /**
     * Registered while this object is constructed. A cancelled pick gives a null uri and a file
     * that can't be opened gives a null stream; either ends here without an upload. The upload
     * runs on the IO dispatcher in the fragment's scope, not the view's.
     */
    private val picker = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val stream = uri?.let { fragment.requireContext().contentResolver.openInputStream(it) } ?: return@registerForActivityResult
        fragment.lifecycleScope.launch(Dispatchers.IO) { FileAttachmentUploader(fragment, stream, uri).invoke(this) }
    }

    /**
     * Returns to saveDownload with the outcome of the save-location request that download starts.
     */
    private val downloadLauncher = fragment.registerForActivityResult(CreateFileContract()) { saveDownload(it) }

    /** Wires the attach button and shows the pending attachments and the limit notice. */
    fun bind() {
        // The picker accepts any MIME type.
        fragment.binding.root.findViewById<View>(R.id.attachFile).setOnClickListener { picker.launch("*/*") }
        fragment.viewModel.attachments.observe(fragment.viewLifecycleOwner) { attachments ->
            val (images, documents) = attachments.partition { it.type == AttachmentType.IMAGE }
            fragment.binding.containerForm.setImages(images)
            fragment.binding.containerForm.setDocuments(documents)
        }
        // Every errorEvent value, whatever it holds, shows the attachments-limit message;
        // collection stops with the view's lifecycle.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewModel.errorEvent.collect {
                DimensionUtils.showMessage(fragment.binding.root, com.branelor.app.R.string.attachments_limit_reached, true)
            }
        }
    }

    /** A document's download button downloads it; an image opens. */
    override fun onMessageAttachmentClick(message: MessageUI, attachment: Attachment, isDocument: Boolean) {
        if (isDocument) download(attachment) else preview(attachment)
    }

    /** The options of an attachment: preview it or download it. */
    override fun onAttachmentOptionsClick(message: MessageUI, attachment: Attachment, canReport: Boolean) {
        val sheet = AttachmentOptionsBottomSheetDialog()
        sheet.message = message
        sheet.currentUserId = fragment.viewModel.currentUserId
        sheet.canReport = canReport
        // Option 1 downloads and option 2 previews; any other number does nothing.
        sheet.viewModelFactory = { option: Int ->
            when (option) {
                1 -> download(attachment)
                2 -> preview(attachment)
            }
        }
        sheet.show(fragment.childFragmentManager, AttachmentOptionsBottomSheetDialog::class.simpleName)
    }

    /**
     * The viewer gets a one-item list, opened at index 0.
     */
    private fun preview(attachment: Attachment) =
        AttachmentViewerFragment.openAttachmentPreview(fragment.findNavController(), listOf(attachment), 0)

    /** Asks where to save [attachment]; the download starts once a place is chosen. */
    private fun download(attachment: Attachment) {
        // Kept for saveDownload, which runs only after the user picks a place; a later request
        // replaces it.
        pendingDownloadUrl = attachment.url
        DimensionUtils.launchSaveFile(downloadLauncher, attachment.fileName, attachment.mimeType)
    }

    private fun saveDownload(result: ActivityResult) {
        val uri = result.data?.data
        // A cancelled request, or one that returns no uri, saves nothing.
        if (result.resultCode != Activity.RESULT_OK || uri == null) return
        // Opened for writing ("w"). This descriptor and the kept address go to downloads, which
        // reports through a snackbar handler on the fragment.
        val descriptor = fragment.requireContext().contentResolver.openFileDescriptor(uri, "w")
        downloads.uploadFile(pendingDownloadUrl, descriptor, SnackbarMessageHandler(0, fragment))
    }
}
