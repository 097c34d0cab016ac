/*
 * Reads the attachment list and the position from the fragment's arguments, picks that item's
 * public address, and loads it in the web view. Callers get here through openAttachmentPreview,
 * which writes the same two argument keys that onViewCreated reads.
 */
package com.branelor.attachments

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.attachments.AttachmentWebViewClient
import app.attachments.databinding.AttachmentViewerFragmentBinding
import attachments.Attachment2
import base.BindingFragment
import com.branelor.app.R
import com.branelor.attachments.provider.domain.Attachment

/**
 * Shows one attachment of a list (the "attachments" and "position" arguments) in a web view from
 * where it can be read; the loading indicator shows until the page finishes or fails.
 */
class AttachmentViewerFragment :
    BindingFragment<AttachmentViewerFragmentBinding>(AttachmentViewerFragmentBinding::bind) {

    override fun bindingLayoutId(): Int = R.layout.attachment_viewer_fragment

    fun requireBinding(): AttachmentViewerFragmentBinding = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A list, or an array (the chat thread's details and attachments list, of the chat's attachments).
        val attachments = BundleCompat.getParcelableArrayList(args, ARG_ATTACHMENTS, Parcelable::class.java)
            ?: BundleCompat.getParcelableArray(args, ARG_ATTACHMENTS, Parcelable::class.java)?.toList()
        // getOrNull ends onViewCreated early, loading nothing, when the list is missing or the
        // position is out of range. For example, position 5 of a 3-item list returns at once. An
        // absent position reads as 0. Only the two known attachment types give a URL; any other
        // item also returns.
        val url = when (val attachment = attachments?.getOrNull(args.getInt(ARG_POSITION))) {
            is Attachment -> attachment.url
            is Attachment2 -> attachment.url
            else -> return
        }
        // The client is set before loadUrl so that it sees the events of the first page load.
        binding.attachmentWebView.webViewClient = AttachmentWebViewClient(0, this)
        binding.attachmentWebView.loadUrl(url)
    }

    companion object {
        /**
         * These keys are private, so openAttachmentPreview is the only shown way to build
         * arguments this screen can read.
         */
        private const val ARG_ATTACHMENTS = "attachments"
        private const val ARG_POSITION = "position"

        /** Opens the viewer on the attachment at [position] of [attachments]. */
        @JvmStatic
        fun openAttachmentPreview(navController: NavController, attachments: List<Attachment>, position: Int) =
            navController.navigate(
                R.id.attachmentViewerFragment,
                bundleOf(ARG_ATTACHMENTS to ArrayList(attachments), ARG_POSITION to position),
            )
    }
}
