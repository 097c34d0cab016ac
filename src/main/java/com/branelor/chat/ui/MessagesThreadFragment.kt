/*
 * The binding lives from onCreateView to onDestroyView, and reading binding outside that span
 * throws. onViewCreated selects the thread in the view model, sets the header and wires the
 * composer and toolbar. It then starts two view-scoped collections: paged messages go into the
 * adapter, and one-time events are collected only while the view is started. The options sheet and
 * the voice sheet hand their results back as lambdas that call the view model or upload the file.
 * Attachment callbacks from the composer become view model actions.
 */
package com.branelor.chat.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.fragment.app.y_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.thread.ActionToThreadInfo
import app.chat.thread.ClearTranslation
import app.chat.thread.FileAttachmentUploader
import app.chat.thread.MessagesAdapterCoroutine
import app.chat.thread.MessagesThreadArgs
import app.chat.thread.ThreadEvent
import app.chat.thread.ThreadEventHandler
import app.chat.thread.TranslateMessage
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import J4.OpenAttachment
import J4.RemoveAttachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import sender.SenderCenterListener

/**
 * The chat thread screen: the thread's messages, page by page from its view model, and the
 * composer, whose send goes to the view model (DispatchLambda). The thread comes in the
 * navigation arguments (MessagesThreadArgs); the view model's one-time events go to
 * ThreadEventHandler.
 */
class MessagesThreadFragment : y_2(), SenderCenterListener {

    private var _binding: ThreadScreenBinding? = null

    /** The screen's views; set between onCreateView and onDestroyView. */
    val binding: ThreadScreenBinding
        get() = requireBinding()

    /**
     * The factory is the activity's default one, but viewModels scopes the instance to this
     * fragment, so each thread screen gets its own.
     */
    val viewModel: MessagesThreadViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * Read lazily on first access, so the arguments must be set by then; requireArguments throws
     * otherwise.
     */
    val navArgs: MessagesThreadArgs by lazy { MessagesThreadArgs.fromBundle(requireArguments()) }

    val messagesThreadAdapter = ThreadMessagesAdapter(this)

    /** The composer's pending attachments and the messages' attachments. */
    val threadAttachments = ThreadAttachments(this)

    /** The thread's view model, which the composer's actions go to. */
    @JvmName("threadViewModel")
    fun getViewModel(): MessagesThreadViewModel = viewModel

    fun requireBinding(): ThreadScreenBinding =
        checkNotNull(_binding) { "MessagesThreadFragment has no view" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.messages_thread, container, false)
        _binding = ThreadScreenBinding(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val thread = navArgs.thread
        // Without a thread argument nothing is selected, the header text becomes null and the
        // title bar gets no tap handler.
        thread?.let { viewModel.selectThread(it) }
        // An empty title falls back to the thread's name. A null title stays null, since ifEmpty
        // is not reached.
        binding.headerTitle.text = thread?.title?.ifEmpty { thread.name }
        // A tap on the title bar opens the thread's details.
        thread?.let { binding.toolbar.setOnClickListener { findNavController().navigate(ActionToThreadInfo(thread.id)) } }
        binding.containerForm.setListener(this)
        binding.recordAudio.setOnClickListener { showRecordAudio() }
        binding.rvMessages.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.rvMessages.adapter = messagesThreadAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // The cast assumes getMessages emits PagingData of MessageUI. collectLatest drops the
            // handling of an older set of pages when a new one arrives.
            @Suppress("UNCHECKED_CAST")
            (viewModel.getMessages() as kotlinx.coroutines.flow.Flow<PagingData<MessageUI>>)
                .collectLatest(MessagesAdapterCoroutine(this@MessagesThreadFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED, and collection
            // restarts on each start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    // Reporting a message opens the report screen; the rest is ThreadEventHandler's.
                    if (event is ThreadEvent.RoomsMenuType) {
                        findNavController().navigate(R.id.reportMessageFragment, bundleOf("item" to event.message, "thread" to event.thread))
                    } else {
                        ThreadEventHandler(this@MessagesThreadFragment, event)
                    }
                }
            }
        }
        threadAttachments.bind()
    }

    /** Scrolls the list to the latest message, [smooth]ly or at once. */
    fun scrollToBottom(smooth: Boolean) {
        // With an empty list, itemCount minus one is -1, so the method returns without scrolling.
        val last = messagesThreadAdapter.itemCount - 1
        if (last < 0) return
        if (smooth) binding.rvMessages.smoothScrollToPosition(last) else binding.rvMessages.scrollToPosition(last)
    }

    /** [scrollToBottom], only while the message before the latest one shows. */
    fun scrollToBottomIfLastMessageIsVisible(smooth: Boolean) {
        val manager = binding.rvMessages.layoutManager as LinearLayoutManager
        // The second-to-last row is enough. With 10 items, a last visible position of 8 or 9
        // scrolls and 7 does not, so a user reading older messages stays where they are.
        if (manager.findLastVisibleItemPosition() >= messagesThreadAdapter.itemCount - 2) scrollToBottom(smooth)
    }

    /**
     * The options of [message]: the user's own message offers only its cancel button, which
     * deletes it; another's offers translating it and reporting it or removing the user's flag.
     */
    fun showMessageOptions(message: MessageUI) {
        val dialog = MessageOptionsBottomSheetDialog()
        dialog.message = message
        dialog.currentUserId = viewModel.currentUserId
        dialog.isLoading = message.createdBy.userId == viewModel.currentUserId
        // The chat settings carry no switch for reporting: it is offered.
        dialog.canReport = true
        // Options 0, 1, 2 and 4 are handled; option 3 and any other value do nothing.
        dialog.onOptionSelected = { option ->
            when (option) {
                0 -> viewModel.deleteMessage(message)
                // Option 1 toggles: a translated message has its translation cleared, and any
                // other message is translated by its id.
                1 -> viewModel.onMessageAction(if (message.isTranslated) ClearTranslation(message) else TranslateMessage(message.id))
                // Reporting (2) and flag removal (4) are posted to the view model as thread events
                // instead of being passed as actions.
                2 -> viewModel.postEvent(ThreadEvent.MessageReportEvent(message))
                4 -> viewModel.postEvent(ThreadEvent.MessageFlagRemoveEvent(message))
                else -> Unit
            }
        }
        dialog.show(childFragmentManager, MessageOptionsBottomSheetDialog::class.simpleName)
    }

    /**
     * Opens the voice message sheet; the recording it hands back is attached as a picked file is
     * (FileAttachmentUploader uploads it through the view model).
     */
    fun showRecordAudio() {
        val sheet = RecordAudioMessageFragment()
        sheet.recordBinding = { file ->
            lifecycleScope.launch(Dispatchers.IO) {
                FileAttachmentUploader(this@MessagesThreadFragment, file.inputStream(), Uri.fromFile(file)).invoke(this)
            }
        }
        // A sheet closed without a recording does nothing.
        sheet.noFileRecorded = {}
        sheet.show(childFragmentManager, RecordAudioMessageFragment::class.simpleName)
    }

    override fun onAttachmentOpen(attachment: Attachment) = viewModel.onAction(OpenAttachment(attachment))

    override fun onAttachmentRemove(attachment: Attachment) = viewModel.onAction(RemoveAttachment(attachment))

    /**
     * Removing and deleting an attachment send the same RemoveAttachment action.
     */
    override fun onAttachmentDelete(attachment: Attachment) = viewModel.onAction(RemoveAttachment(attachment))

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding after the views are gone, so any later access to binding throws from
        // requireBinding.
        _binding = null
    }
}
