/*
 * Shows information about the chat thread named by the threadId navigation argument: a paged list
 * of its images, its documents, an export button and a translation switch. On view creation it
 * reports ScreenLoaded to ThreadInfoViewModel and then forwards each user action to handleAction
 * as a ThreadInfoEvent. ThreadInfoRenderer draws uiState and ThreadInfoNavigator handles effects.
 * Image actions from ImagesAdapter come back through AttachmentListener: opening navigates to the
 * image viewer, and downloading starts a save-file activity.
 */
package com.branelor.chat.ui.threadinfo

import adapters.DocumentsAdapter
import adapters.ImagesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.attachments.provider.domain.Attachment
import bindings.ThreadInfoFragmentBinding
import callbacks.ResultHandler
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import core.collectFlow
import core.launchSaveFile
import decorations.DrawableItemDecoration
import app.analytics.Dispatcher
import app.chat.threadinfo.ThreadInfoEvent
import app.chat.threadinfo.ThreadInfoFragmentArgs
import app.chat.threadinfo.ThreadInfoNavigator
import app.chat.threadinfo.ThreadInfoRenderer
import observers.ObserverWrapper
import app.attachments.ui.AttachmentListener
import app.attachments.ui.DispatchLambda

class ThreadInfoFragment : Hilt_ThreadInfoFragment(), AttachmentListener {

    /**
     * Set only between onCreateView and onDestroyView. The !! uses in onViewCreated rely on
     * onCreateView having run first.
     */
    var binding: ThreadInfoFragmentBinding? = null
    val viewModel: ThreadInfoViewModel by viewModels()
    private val navArgs: ThreadInfoFragmentArgs by navArgs()
    val imagesAdapter = ImagesAdapter(this)
    private val documentsAdapter = DocumentsAdapter()
    val dispatcher = Dispatcher(11)
    var pendingAttachmentUrl: String = ""

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    private val saveFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(7, this))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ThreadInfoFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, and keeping the binding would hold on
        // to the old view tree.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sent first, so loading for navArgs.threadId starts before the listeners and collectors
        // below are wired.
        viewModel.handleAction(ThreadInfoEvent.ScreenLoaded(navArgs.threadId))
        /*
          Views Initializations
         */
        // Back Btn Click
        binding!!.infoToolBar.setNavigationOnClickListener { viewModel.handleAction(ThreadInfoEvent.BackBtnClick) }
        // Initiate images Adapter
        binding!!.imagesRecycleView.adapter = imagesAdapter
        binding!!.imagesRecycleView.addItemDecoration(
            DrawableItemDecoration(binding!!.imagesRecycleView.context)
        )
        // Observed with viewLifecycleOwner, so LiveData removes the observer when the view is
        // destroyed.
        viewModel.pagedList.observe(viewLifecycleOwner, ObserverWrapper(15, DispatchLambda(1, this)))
        // Initiate documents adapter
        binding!!.documentsRecycleView.adapter = documentsAdapter
        // Render the view model state
        collectFlow(viewModel.uiState(), viewLifecycleOwner, block = ThreadInfoRenderer(this)::render)
        // Navigate the UI depending on some viewmodel events
        collectFlow(viewModel.effects, viewLifecycleOwner, block = ThreadInfoNavigator(this)::onEvent)
        // Export Btn Click
        binding!!.exportBtn.setOnClickListener { viewModel.handleAction(ThreadInfoEvent.ExportBtnClicked) }
        // Update the switch checked listener
        binding!!.translationSwitch.setOnCheckedChangeListener { _, isChecked ->

            viewModel.handleAction(ThreadInfoEvent.TranslationCheckedEvent(isChecked))
        }

    }

    override fun onAttachmentRemove(attachment: Attachment) {

    }

    override fun onAttachmentOpen(attachment: Attachment) {
        val navController = findNavController()
        val action = Bundle().apply {
            // The bundle carries a one-element array that holds only the clicked attachment.
            putParcelableArray("attachments", arrayOf(attachment).asList().toTypedArray())
            // With a single attachment, index 0 is the only valid position.
            putInt("position", DEFAULT_INDEX)
        }
        navController.navigate(R.id.imageViewerFragment, action, null, null)
    }

    override fun onAttachmentDaownload(attachment: Attachment) {
        // Only the name and MIME type go to launchSaveFile, so the URL is kept on the fragment
        // while the save-file activity runs.
        pendingAttachmentUrl = attachment.url
        val attachmentName = attachment.name
        val mimeType = attachment.mimeType
        launchSaveFile(saveFileLauncher, attachmentName, mimeType)
    }

    override fun onAttachmentDelete(attachment: Attachment) {

    }

    override fun onMessageAttachmentClick(
        message: MessageUI,
        attachment: Attachment,
        isDocument: Boolean
    ) {

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
