/*
 * Lists the attachments of one message thread in a paged RecyclerView and lets the user preview or
 * save each one. loadAttachments hands the thread id from the navigation arguments to the view
 * model, and setupViews observes the view model's paged list while the view exists. Preview opens
 * the image preview destination with a single attachment. Download records the attachment URL and
 * then opens the save-file picker through a launcher registered when the fragment is constructed.
 */
package com.branelor.chat.ui.attachments

import chatbinding.MessagesThreadAttachmentsBinding
import attachments.Attachment2
import observers.ObserverWrapper
import app.attachments.ui.AttachmentListener
import decorations.DrawableItemDecoration
import android.os.Bundle
import androidx.compose.ui.platform.t0_2
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.Dispatcher
import app.chat.ui.MessagesThreadAttachmentsFragmentArgs
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import base.BaseViewModel
import utils.DimensionUtils
import contracts.CreateFileContract
import results.ActivityResultHandler
import toolbar.FragmentClickListener
import chatadapter.MessagesThreadAdapter

class MessagesThreadAttachmentsFragment :
    Hilt_MessagesThreadAttachmentsFragment<MessagesThreadAttachmentsBinding>(), AttachmentListener {

    private val navArgs: MessagesThreadAttachmentsFragmentArgs by navArgs()

    val adapter = MessagesThreadAdapter(this)

    private val viewModel: MessagesThreadAttachmentsViewModel by viewModels()

    val attachmentSelector = Dispatcher(11)

    var selectedAttachmentUrl = ""

    /**
     * Registered in a property initializer because activity result launchers must be registered
     * before the fragment is started.
     */
    private val downloadLauncher = registerForActivityResult(CreateFileContract(), ActivityResultHandler(6, this))

    /**
     * This callback and the next two are empty, so option clicks, selection and long clicks have
     * no effect on this screen.
     */
    override fun onAttachmentOptionsClick(message: MessageUI, attachment: Attachment2, canReport: Boolean) {}

    override fun onAttachmentSelect(attachment: Attachment2) {}

    override fun onAttachmentLongClick(attachment: Attachment2) {}

    override fun onAttachmentPreview(attachment: Attachment2) {
        with(findNavController()) {
            // The preview receives a one-element array with position 0, so it opens on this
            // attachment alone.
            val bundle = Bundle().apply {
                putParcelableArray(
                    "attachments",
                    listOf(attachment).toTypedArray()
                )
                putInt("position", 0)
            }
            navigate(R.id.previewImageFragment, bundle, null, null)
        }
    }

    override fun onAttachmentDownload(attachment: Attachment2) {
        // Set before the launch because only the file name and MIME type are passed to the picker.
        selectedAttachmentUrl = attachment.url
        DimensionUtils.launchSaveFile(
            downloadLauncher,
            attachment.fileName,
            attachment.mimeType
        )
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.messages_thread_attachments
    }

    override fun loadAttachments() {
        viewModel.loadAttachment(navArgs.threadId)
    }

    override fun setupViews() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DrawableItemDecoration(binding.recyclerView.context)
        )
        // Observing with viewLifecycleOwner ties updates to the view, so they stop once the view
        // is destroyed.
        viewModel.pagedList.observe(viewLifecycleOwner, ObserverWrapper(13, t0_2(29, this)))
        binding.toolbar.setNavigationOnClickListener(FragmentClickListener(10, this))
    }
}
