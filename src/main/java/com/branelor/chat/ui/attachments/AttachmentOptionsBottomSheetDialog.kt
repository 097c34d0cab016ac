/*
 * Shows a bottom sheet of actions for one chat attachment and picks which buttons appear from the
 * restriction and report flags and from the message's flag state. The caller must set the public
 * fields before the sheet's view is created, because onViewCreated reads them once to set
 * visibility and click listeners. Each button gets an AttachmentOptionsClickListener built with
 * this sheet and its own number. onAttachmentOptionSelected forwards an Int option to the function
 * stored in viewModelFactory.
 */
package com.branelor.chat.ui.attachments

import chatbinding.AttachmentOptionsBottomSheetBinding
import app.chat.ui.AttachmentOptionsClickListener
import com.branelor.chat.ui.models.MessageUI
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.Function1 as k_2

class AttachmentOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Holds the selection callback. onAttachmentOptionSelected treats any Function1 stored here as
     * taking an Int, and it does nothing while this is null.
     */
    var viewModelFactory: k_2<*, *>? = null
    var isRestricted: Boolean = false
    var canReport: Boolean = false
    /**
     * Assigned in onCreateView and read in onViewCreated, which the fragment lifecycle calls
     * afterwards.
     */
    private lateinit var binding: AttachmentOptionsBottomSheetBinding
    var currentUserId: String = ""
    var message: MessageUI = MessageUI()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = AttachmentOptionsBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // A restricted attachment shows only the restricted button, and every report, preview and
        // download button is hidden.
        if (isRestricted) {
            binding.btnRestrictedOption.visibility = View.VISIBLE
            binding.btnRemoveFlag.visibility = View.GONE
            binding.btnReportAttachmentDisabled.visibility = View.GONE
            binding.btnReportAttachment.visibility = View.GONE
            binding.btnPreviewAttachment.visibility = View.GONE
            binding.btnDownloadAttachment.visibility = View.GONE

            binding.btnRestrictedOption.setOnClickListener(AttachmentOptionsClickListener(this, 0))
        } else {
            binding.btnRestrictedOption.visibility = View.GONE
            if (canReport) {
                // Example: if currentUserId flagged the message and the flag is unresolved, report
                // and disabled report are hidden and only remove flag shows. If another user
                // flagged it, the disabled report button shows instead.
                binding.btnReportAttachment.visibility = if (!message.isFlagged && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE
                binding.btnReportAttachmentDisabled.visibility = if ((message.isFlagged && !message.flagDetails.isFlaggedByMe(currentUserId)) || message.flagDetails.isResolved) View.VISIBLE else View.GONE
                binding.btnRemoveFlag.visibility = if (message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId)
                            && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE

                binding.btnReportAttachment.setOnClickListener(AttachmentOptionsClickListener(this, 1))
                binding.btnReportAttachmentDisabled.setOnClickListener(AttachmentOptionsClickListener(this, 2))
                binding.btnRemoveFlag.setOnClickListener(AttachmentOptionsClickListener(this, 3))
            } else {
                binding.btnReportAttachment.visibility = View.GONE
                binding.btnReportAttachmentDisabled.visibility = View.GONE
                binding.btnRemoveFlag.visibility = View.GONE
            }
            // Preview and download get listeners in every unrestricted case, but their visibility
            // is not set here, so it stays as inflated from the layout.
            binding.btnPreviewAttachment.setOnClickListener(AttachmentOptionsClickListener(this, 4))
            binding.btnDownloadAttachment.setOnClickListener(AttachmentOptionsClickListener(this, 5))
        }
    }

    /**
     * Hands the chosen option (1 download, 2 preview, 3 report, 4 remove my report, 5 report
     * unavailable, 6 flag already resolved, 7 restricted) to the callback the caller set in
     * [viewModelFactory].
     */
    fun onAttachmentOptionSelected(option: Int) {
        // The as? cast yields null when viewModelFactory is null or not a function, and then the
        // option is dropped. Because of type erasure, any Function1 passes the cast whatever its
        // declared parameter type.
        @Suppress("UNCHECKED_CAST")
        (viewModelFactory as? (Int) -> Unit)?.invoke(option)
    }

    companion object
    {
        const val DEFAULT_FLAG = 0
    }
}
