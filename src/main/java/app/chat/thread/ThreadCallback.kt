/*
 * Turns one callback type into many listeners: the integer caseId, fixed at construction, chooses
 * what a received value means and how the MessagesThreadFragment reacts to it. invoke casts the
 * untyped value and either acts on the fragment's bindings and view model directly or hands it to
 * handleListUpdate, handleStringInput or handleFilePicked, which branch on caseId again. Instances
 * also create further instances: case 2 registers a caseId 1 callback to watch the work it
 * enqueues. All state lives in the fragment and its view model, so each instance must be used only
 * while that fragment's view exists.
 */
package app.chat.thread

import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import callbacks.ThreadCallbackOption
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.R
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.worker.MessageThreadWorker
import com.google.android.material.chip.Chip
import common.orFalse
import extensions.isNotNullOrEmpty
import extensions.isPositiveOrNull
import extensions.orZero
import kotlinx.coroutines.launch
import media.AttachmentType
import models.AttachmentUI
import views.showSnackbar
import java.io.File

/**
 * A function object taking one nullable value, so a single class can be passed wherever a
 * one-argument listener is expected; caseId must match the type the caller delivers, or the casts
 * in invoke fail.
 */
class ThreadCallback(
    val fragment: MessagesThreadFragment,
    val caseId: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseId) {
            // Cases 0, 3, 5 and 6 all receive lists; handleListUpdate switches on caseId once more
            // to pick the target.
            0, 3, 5, 6 -> handleListUpdate(p1 as List<Any?>?)

            1 -> {
                // Reached from the work-info observer set up in case 2; only the FAILED state
                // triggers a retry, and other states are ignored.
                val state = p1 as WorkInfo
                if (state.state == WorkInfo.State.FAILED) {
                    fragment.viewModel.retry()
                }
            }
            // Case 2 enqueues a worker with the string, and case 11 treats it as a search query.
            2, 11 -> handleStringInput(p1 as String?)

            4 -> {
                val msgId = (p1 as Number).toInt()
                // The server-error string both informs the user and leaves the screen by popping
                // the back stack; any other id is shown only when isPositiveOrNull accepts it, so
                // the fragment stays open.
                if (msgId == R.string.message_error_server) {
                    fragment.binding.root.showSnackbar(
                        fragment.getString(msgId),
                        true
                    )
                    fragment.findNavController().popBackStack()
                } else if (msgId.isPositiveOrNull()) {
                    fragment.binding.root.showSnackbar(
                        fragment.getString(msgId),
                        true
                    )
                }
            }
            7 -> {
                // The status is marked consumed before it is handled, so the report status does
                // not stay at the value just processed.
                val status = p1 as ThreadStatus?
                fragment.viewModel.reportStatus.postValue(StatusConsumed)
                if (status is MessageIdAction) {
                    val action = fragment.messagesThreadAdapter
                    val msgId = status.messageId
                    // The adapter position is looked up by id, then the item at that position is
                    // checked again before it is replaced with an unflagged copy; if no row
                    // matches, only the snackbar is shown.
                    val entry = action.currentList.indexOfFirst { it?.id == msgId }
                    if (entry >= 0) {
                        val current = action.getItem(entry) as MessageUI?
                        if (current != null && current.id == msgId) {
                            action.set(
                                entry,
                                current.copy(isFlagged = false, flagDetails = FlagDetailsUI())
                            )
                        }
                    }
                    fragment.binding.root.showSnackbar(
                        fragment.getString(R.string.now_reported_message),
                        false
                    )
                    // Returning here stops a message-id status from also reaching the
                    // AttachmentNone check below.
                    return
                }
                if (status == AttachmentNone) {
                    fragment.binding.root.showSnackbar(
                        fragment.getString(R.string.chat_no_image),
                        true
                    )
                }
            }
            8 -> {
                // The flag is passed back to the messages list fragment under a fixed result key,
                // and may be null.
                val created = p1 as Boolean?
                fragment.setFragmentResult(
                    "messages_list_fragment_key",
                    bundleOf("new_chat_created" to created)
                )
            }
            9 -> {
                val mode = p1 as ThreadMode?
                when (mode) {
                    ThreadMode.THREAD -> {
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            // Marking messages read is a suspending call, so it runs in the view
                            // lifecycle scope and is cancelled if the view is destroyed.
                            fragment.markMessagesAsRead()
                        }
                        // A non-empty thread title wins; otherwise the name built from the thread
                        // is used, and the header is empty when no thread is loaded.
                        fragment.binding.headerTitle.text =
                            fragment.viewModel.thread.value?.title.takeIf { it.isNotNullOrEmpty() }
                                ?: fragment.viewModel.thread.value?.threadName()
                        fragment.binding.rvMessages.visibility = View.VISIBLE
                        fragment.binding.searchViewContacts.visibility = View.GONE
                        fragment.binding.rvRecipient.visibility = View.GONE
                        fragment.binding.containerForm.visibility = View.VISIBLE
                        fragment.binding.recipientBar.visibility = View.GONE
                        fragment.binding.headerTitle.visibility = View.VISIBLE
                        val thread = fragment.viewModel.thread.value
                        // A null thread or a null flag counts as false through orFalse, which
                        // hides both attribution views.
                        val translate = thread?.let { it.translateMessages }
                        fragment.binding.translationAtribution.visibility =
                            if (translate.orFalse()) View.VISIBLE else View.GONE
                        fragment.binding.ivGoogleAttribution.visibility =
                            if (translate.orFalse()) View.VISIBLE else View.GONE
                        // The menu is inflated only when it has no visible items, so entering
                        // THREAD mode again does not add the same menu a second time.
                        if (!fragment.binding.toolbar.menu.hasVisibleItems()) {
                            fragment.binding.toolbar.apply {
                                inflateMenu(R.menu.thread_menu)
                                menu.findItem(R.id.menu_item_advanced).apply {
                                    setOnMenuItemClickListener(ThreadMenuItemClickListener(fragment, 0))
                                }
                            }
                        }
                    }
                    ThreadMode.NEW_THREAD -> {
                        fragment.binding.searchViewContacts.visibility = View.VISIBLE
                        fragment.binding.rvRecipient.visibility = View.VISIBLE
                        fragment.binding.rvMessages.visibility = View.GONE
                        fragment.binding.containerForm.visibility = View.VISIBLE
                        fragment.binding.recipientBar.visibility = View.VISIBLE
                        fragment.binding.headerTitle.visibility = View.VISIBLE
                    }
                    else -> {
                        fragment.binding.searchViewContacts.visibility = View.GONE
                        fragment.binding.rvMessages.visibility = View.GONE
                        fragment.binding.recipientBar.visibility = View.GONE
                        fragment.binding.toolbar.menu.clear()
                        fragment.binding.headerTitle.visibility = View.GONE
                        fragment.binding.rvRecipient.visibility = View.GONE
                    }
                }
            }
            10 -> {
                val message = p1 as MessageUI
                val manager = fragment.childFragmentManager
                val canReport = fragment.viewModel.preferences.canReport
                val userId = fragment.viewModel.currentUser.userId
                // A message counts as the user's own when its creator's userId equals the current
                // user's.
                val isOwn = message.createdBy.userId == fragment.viewModel.currentUser.userId
                // The option handler is fixed to its own case 28 and bound to this message, and
                // the dialog receives it before show is called.
                val onOptionSelected = ThreadCallbackOption(28, fragment, message)
                val dialog = MessageOptionsBottomSheetDialog()
                dialog.canReport = canReport
                dialog.currentUserId = userId
                dialog.message = message
                dialog.isLoading = isOwn
                dialog.viewModelFactory = onOptionSelected
                dialog.show(manager, MessageOptionsBottomSheetDialog::class.simpleName)
            }
            12 -> handleFilePicked(p1 as File?)
            13 -> {
                // A null attachment ends the case with no change.
                val attachment = p1 as Attachment? ?: return
                val viewModel: MessagesThreadViewModel = fragment.viewModel
                val pick = AttachmentType.fromMimeType(attachment.mime_type)
                val mapper = viewModel.uiMapper
                when (pick) {
                    AttachmentType.IMAGE -> {
                        val ui = mapper.toAttachmentUI(attachment)
                        val list = ArrayList<AttachmentUI>(viewModel.attachments.value ?: emptyList())
                        // Images are capped at ten and duplicates are skipped. For example, with
                        // ten already attached, the new one is dropped and the limit notice is
                        // sent, yet the list is still assigned back, so observers get a fresh
                        // copy.
                        if (list.size < 10) {
                            if (!list.contains(ui)) list.add(ui)
                        } else {
                            viewModel.viewModelScope.launch {
                                viewModel.notifyImageLimitReached()
                            }
                        }
                        viewModel.attachments.value = list
                    }
                    else -> viewModel.addAttachment(mapper.toAttachmentUI(attachment))
                }
            }
            else -> handleFilePicked(p1 as File?)
        }
    }

    fun handleFilePicked(message: File?) {
        // Only case 12 checks the file; every other caseId sends it straight through the view
        // model and needs a non-null file.
        if (caseId == 12) {
            if (message == null) return
            val uri = Uri.fromFile(message)
            val mimeType = fragment.requireContext().contentResolver.getType(uri)
            // The resolver's MIME type is turned into an extension when it is known; otherwise the
            // extension is read from the file URI itself.
            val type =
                mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                    ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            val hasKnownType = AttachmentType.entries.any { it.matches(type) }
            // An unknown type shows a warning and is not attached.
            if (!hasKnownType) {
                fragment.binding.root.showSnackbar(
                    R.string.error_only_image_attached,
                    true
                )
                return
            }
            val nullable =
                fragment.requireContext().contentResolver.openAssetFileDescriptor(uri, "r")
            // An unreadable or unknown length becomes 0 through orZero, so such a file passes the
            // size check; the limit is 200,000,000 bytes, so a file of exactly that size is still
            // accepted.
            val size = nullable?.length
            val fileSize: Long = size.orZero()
            val bool = fileSize <= 200_000_000L
            // The descriptor is closed before attaching, since it was opened only to read the
            // length.
            nullable?.close()
            if (bool) {
                // Attaching runs on the view model's IO dispatcher in the fragment's lifecycle
                // scope.
                fragment.lifecycleScope.launch(fragment.viewModel.dispatchers.io) {
                    fragment.attachFile(uri)
                }
                return
            }
            fragment.binding.root.showSnackbar(
                R.string.attached_file_so_large, true
            )
            return
        }
        fragment.viewModel.sendFile(message!!)
    }

    fun handleListUpdate(list: List<Any?>?) {
        when (caseId) {
            0 -> {
                val role = fragment.viewModel.currentUser.role
                // For the guardian and student roles, only recipients whose role equals the given
                // constant are kept, and the list must then be non-null; other roles submit the
                // list unfiltered.
                val retained = if (role == "guardian" || role == "student") {
                    list!!.filter { (it as RecipientUI).role == 2132018019 }
                } else {
                    list
                }
                fragment.recipientsAdapter.submitList(retained as List<RecipientUI>?)
            }
            3 -> {
                if (list != null) {
                    for (item in list as List<RecipientUI>) {
                        val children = fragment.binding.recipientGroup.children
                        // Each chip is tagged with its userId, so a recipient that already has a
                        // chip is skipped and repeated updates do not duplicate chips.
                        if (children.any { it.tag == item.userId }) {
                            continue
                        }
                        val inflate = fragment.layoutInflater
                            .inflate(R.layout.chip_entry, fragment.binding.recipientGroup, false)
                        val element = inflate as Chip
                        element.tag = item.userId
                        element.text = item.fullName
                        element.isClickable = false
                        element.isCheckable = false
                        // Closing a chip is handled by ClickDispatcher case 0, which receives both
                        // the recipient and the chip.
                        element.setOnCloseIconClickListener(ClickDispatcher(0, fragment, item, element))
                        fragment.binding.recipientGroup.addView(element)
                    }
                    // An empty list shows the cannot-message text and a non-empty one clears it; a
                    // null list leaves both the chips and the text unchanged.
                    fragment.binding.emptyText.text =
                        if (list.isEmpty()) {
                            fragment.getString(R.string.chat_you_cant_message_this_user)
                        } else {
                            ""
                        }
                }
            }
            5 -> {
                val callback = fragment.binding.containerForm
                // Case 5 passes images to the form, and the remaining list case (6) passes
                // documents; both need a non-null list.
                callback.setImages(list!! as List<AttachmentUI>)
            }
            else -> {
                val callback = fragment.binding.containerForm
                callback.setDocuments(list!! as List<AttachmentUI>)
            }
        }
    }

    fun handleStringInput(message: String?) {
        when (caseId) {
            2 -> {
                // The string is passed to MessageThreadWorker as its message_id input.
                val data = Data.Builder().putString("message_id", message).build()
                val requestBuilder = OneTimeWorkRequest.Builder(
                    MessageThreadWorker::class.java
                    ).setInputData(data)
                val request = requestBuilder.build()

                fragment.workManager.enqueue(request)
                val worker = fragment.workManager.getWorkInfoByIdLiveData(request.id)
                // The new request's work info is observed for the view's lifetime by a caseId 1
                // callback, which asks the view model to retry if the work fails.
                worker.observe(fragment.viewLifecycleOwner, ThreadCallback(fragment, 1))
            }
            else -> fragment.viewModel.queryChanged(message!!)
        }
    }
}
