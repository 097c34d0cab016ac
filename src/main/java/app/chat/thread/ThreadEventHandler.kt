/*
 * Routes each thread event to the fragment's UI. Failed or flagged messages open bottom-sheet
 * dialogs, and errors, loading and finished translations show snackbars. Translation events also
 * update the adapter, and scroll events run a staged auto-scroll. Flag and report requests are not
 * handled here; they are posted back to the view model as new events that carry the thread from
 * the navigation arguments.
 */
package app.chat.thread

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.R
import com.branelor.chat.ui.MessageFailedBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uicommon.showSnackbar
import uicommon.showSnackbarRes

internal fun ThreadEventHandler(frag: MessagesThreadFragment, event: ThreadEvent) {
    when (event) {
        is ThreadEvent.MessageFailedEvent -> {
            // The dialog's callbacks send resend or cancel back to the view model for the same
            // message.
            MessageFailedBottomSheetDialog.newInstance().apply {
                resendMessageCallback = { frag.viewModel.resendMessage(event.message) }
                cancelMessageCallback = { frag.viewModel.deleteMessage(event.message) }
            }.show(frag.childFragmentManager, MessageFailedBottomSheetDialog::class.simpleName)
        }

        is ThreadEvent.MessageFlagRequestEvent ->
            frag.viewModel.postEvent(
                ThreadEvent.FlagRequestEvent(
                    event.message,
                    frag.navArgs.thread
                )
            )

        is ThreadEvent.MessageReportEvent ->
            frag.viewModel.postEvent(
                ThreadEvent.RoomsMenuType(
                    event.message,
                    frag.navArgs.thread
                ),
            )

        is ThreadEvent.MessageFlagRemoveEvent -> RemoveMessageFlagBottomSheetDialog.newInstance(
            event.message,
            frag.viewModel
        ).show(frag.childFragmentManager, RemoveMessageFlagBottomSheetDialog::class.simpleName)


        ThreadEvent.ErrorEvent -> frag.apply {
            binding.root.showSnackbar(
                getString(R.string.error_something_went_wrong),
                canDismiss = true
            )
        }

        is ThreadEvent.LoadingEvent -> frag.apply {
            binding.root.showSnackbar(
                getString(R.string.loading_dot),
                canDismiss = true
            )
        }

        ThreadEvent.ScrollEvent -> frag.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // The scroll loop starts again each time the view reaches STARTED and is cancelled
                // when the view drops below that state.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    var counter = 1
                    // Records the last loaded position so the loop can tell when new items arrive.
                    val lastIndex = messagesThreadAdapter.snapshot().indexOfLast { it != null }
                    while (counter <= 5) {
                        delay(131L)
                        // Stops early only when the last loaded position has moved and the list
                        // holds fewer than 10 items, so larger lists keep scrolling.
                        if (messagesThreadAdapter.snapshot().indexOfLast { it != null } != lastIndex && messagesThreadAdapter.snapshot().size < 10) {
                            break
                        }
                        // Four passes about 131 ms apart alternate plain and conditional scrolls,
                        // first with false and then with true; the fifth pass only waits.
                        when (counter) {
                            1 -> scrollToBottom(false)
                            2 -> scrollToBottomIfLastMessageIsVisible(false)
                            3 -> scrollToBottom(true)
                            4 -> scrollToBottomIfLastMessageIsVisible(true)
                            else -> Unit
                        }
                        counter = counter + 1
                    }
                }
            }
        }

        is ThreadEvent.TranslationClearEvent -> {
            val adapter = frag.messagesThreadAdapter
            adapter.clearTranslationForMessageId(event.messageId)
        }

        is ThreadEvent.TranslationReadyEvent -> {
            frag.apply {
                binding.root.showSnackbarRes(R.string.android_message_translated_successfully, false)
            }
            val adapter = frag.messagesThreadAdapter
            // The context comes from requireContext, which throws if the fragment is not attached.
            adapter.applyTranslationForMessageId(
                event.messageId,
                event.content,
                frag.requireContext()
            )
        }
    }
}
