/*
 * Inflates the chat sender's compose area: a text input, a send button and two lists, one for
 * image attachments and one for document attachments. Callers push attachments in through
 * setImages and setDocuments. Each of these fills its adapter, hides its list when empty and asks
 * AttachmentInputController to update. Both adapters report user actions back to this view as
 * AttachmentListener, and it passes open, remove and delete on to the SenderCenterListener. The
 * listener has to be set before those actions for them to reach anyone.
 */
package com.branelor.chat.ui.senderbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.provider.domain.Attachment
import U3.ItemClickListener as ClickHandler
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import composer.AttachmentInputController
import app.attachments.ui.AttachmentAdapter
import app.attachments.ui.AttachmentListener
import app.attachments.ui.AttachmentRowAdapter
import app.attachments.ui.DispatchLambda
import sender.SenderCenterListener
import app.attachments.ui.SpacingItemDecoration

class SenderCenterBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), AttachmentListener {

    /**
     * Nullable, so until setListener or a direct assignment runs, the safe calls below drop every
     * attachment callback.
     */
    internal var listener: SenderCenterListener? = null
    // Make AttachmentRowAdapter and AttachmentAdapter instances to add the images/documents, etc
    private val imagesAdapter = AttachmentRowAdapter(this)
    /**
     * Both adapters are created in property initializers, which run before init, so they already
     * exist when init attaches them to the lists.
     */
    private val documentsAdapter = AttachmentAdapter(this)
    private val imagesList: RecyclerView
    private val documentsList: RecyclerView
    private val messageInput: TextInputEditText
    private val attachmentInputController: AttachmentInputController

    init {
        // Inflates into this layout itself, so every child lookup below searches this tree.
        val view = View.inflate(context, R.layout.sender_center_box_layout, this)
        val inputLayout = view.findViewById<TextInputLayout>(R.id.textInputLayout)
        imagesList = view.findViewById(R.id.attachmentImages)
        documentsList = view.findViewById(R.id.attachmentDocuments)
        messageInput = view.findViewById(R.id.messageTxt)
        val sendButton: View = view.findViewById<ImageButton>(R.id.sendBtn)
        imagesList.addItemDecoration(SpacingItemDecoration())
        imagesList.adapter = imagesAdapter
        documentsList.adapter = documentsAdapter
        sendButton.setOnClickListener(ClickHandler(12, this))
        // Built last, once the input layout and both lists have been found, since it receives all
        // three.
        attachmentInputController =
            AttachmentInputController(inputLayout, documentsList, imagesList, DispatchLambda(0, this))
    }

    fun setImages(images: List<Attachment>) {
        imagesAdapter.submitList(images)
        val attachmentList = images.isNotEmpty()
        // GONE rather than INVISIBLE, so an empty list takes no room: an empty list hides the row,
        // while one image or more shows it.
        imagesList.visibility = if (attachmentList) View.VISIBLE else View.GONE
        imagesList.smoothScrollToPosition(imagesAdapter.itemCount)
        // Called after the visibility change, so the controller runs against this list's new
        // visibility.
        attachmentInputController.updateState()
    }

    fun setDocuments(documents: List<Attachment>) {
        documentsAdapter.submitList(documents)
        val attachmentList = documents.isNotEmpty()
        documentsList.visibility = if (attachmentList) View.VISIBLE else View.GONE
        documentsList.smoothScrollToPosition(documentsAdapter.itemCount)
        attachmentInputController.updateState()
    }

    fun setListener(l: SenderCenterListener) {
        listener = l
    }

    override fun onAttachmentDaownload(attachment: Attachment) {

    }

    override fun onAttachmentOpen(attachment: Attachment) {
        listener?.onAttachmentOpen(attachment)
    }

    override fun onMessageAttachmentClick(
        message: MessageUI,
        attachment: Attachment,
        isDocument: Boolean
    ) {

    }

    override fun onAttachmentRemove(attachment: Attachment) {
        listener?.onAttachmentRemove(attachment)
    }

    override fun onAttachmentDelete(attachment: Attachment) {
        listener?.onAttachmentDelete(attachment)
    }



}
