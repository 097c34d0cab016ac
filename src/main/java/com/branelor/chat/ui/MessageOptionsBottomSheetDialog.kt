/*
 * Shows the actions available for one message in a bottom sheet, reports the choice as an integer
 * code through onOptionSelected, and then closes. The host sets message, currentUserId, isLoading
 * and canReport before the view is built, because onViewCreated reads them once to decide which
 * buttons appear. While loading, only cancel (0) is offered. Otherwise translate (1) is offered
 * and, when reporting is allowed, one of report (2), disabled report (3) or remove flag (4),
 * chosen from the message's flag state and who raised the flag. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.MessageOptionsBinding

class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Receives 0 for cancel, 1 for translate, 2 for report, 3 for the disabled report button and 4
     * for remove flag.
     */
    lateinit var onOptionSelected: (Int) -> Unit
    private var _binding: MessageOptionsBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * An empty MessageUI until the host assigns the message that was acted on.
     */
    var message: MessageUI = MessageUI()
    /**
     * Passed to flagDetails.isFlaggedByMe to tell the current user's flag from someone else's.
     */
    var currentUserId = ""
    var isLoading = false
    var canReport = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedBinding = MessageOptionsBinding.inflate(
            layoutInflater,
            container,
            false
        )
        _binding = inflatedBinding
        inflatedBinding.btnReportMessage.visibility = View.VISIBLE.takeIf { canReport } ?: View.VISIBLE
        return inflatedBinding.root
    }

    override fun onDestroyView() {
        // Cleared so that the fragment keeps no reference to a view that has been destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When loading, every action except cancel is hidden, including the report buttons,
        // whatever canReport says.
        if (isLoading) {
            binding.btnCancel.visibility = View.VISIBLE
            binding.btnTranslate.visibility = View.GONE
            binding.btnReportMessage.visibility = View.GONE
            binding.btnReportMessageDisabled.visibility = View.GONE
            binding.btnRemoveFlag.visibility = View.GONE
            binding.btnCancel.setOnClickListener {
                onOptionSelected(0)
                dismiss()
            }
        } else {
            binding.btnCancel.visibility = View.GONE
            val translateButton = binding.btnTranslate
            // The label toggles. A translated message offers "see original", an untranslated one
            // offers "translate". Both report code 1.
            val resInt = when (message.isTranslated) {
                true -> R.string.see_original_message
                false -> R.string.translate_message
            }
            translateButton.text = getString(resInt)
            translateButton.setOnClickListener {
                onOptionSelected(1)
                dismiss()
            }

            // For example, a message that is not flagged and unresolved shows only report. One
            // flagged by currentUserId and unresolved shows only remove flag. One flagged by
            // someone else, or one whose flagDetails reports resolved, shows only the disabled
            // report button.
            if (canReport) {
                binding.btnReportMessage.apply {
                    visibility = if (!message.isFlagged && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE
                }
                binding.btnReportMessageDisabled.apply {
                    visibility = if ((message.isFlagged && !message.flagDetails.isFlaggedByMe(currentUserId)) || message.flagDetails.isResolved) View.VISIBLE else View.GONE
                }
                binding.btnRemoveFlag.apply {
                    visibility = if (message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId) && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE
                }
                binding.btnReportMessage.setOnClickListener {
                    onOptionSelected(2)
                    dismiss()
                }
                // The disabled report button still takes clicks and reports code 3.
                binding.btnReportMessageDisabled.setOnClickListener {
                    onOptionSelected(3)
                    dismiss()
                }
                binding.btnRemoveFlag.setOnClickListener {
                    onOptionSelected(4)
                    dismiss()
                }
            } else {
                // Without report permission, all three flag buttons are hidden, whatever the flag
                // state.
                binding.btnReportMessage.visibility = View.GONE
                binding.btnReportMessageDisabled.visibility = View.GONE
                binding.btnRemoveFlag.visibility = View.GONE
            }
        }
    }
}
