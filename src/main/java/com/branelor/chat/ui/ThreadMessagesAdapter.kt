/*
 * Binds paged messages to rows built in code, each a text view above a nested attachments list.
 * Translations live in a map beside the paged data, not in the items, so DiffUtil never sees them
 * change. Applying or clearing a translation updates the map and then redraws only that row, found
 * by its position in the current snapshot. Binding merges the translation into the item, builds
 * the visible text, picks the row's side by comparing the sender with the current user, and wires
 * clicks back to the fragment and its view model.
 */
package com.branelor.chat.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.thread.MarkMessageFailed
import app.chat.ui.AttachmentSpacingDecoration
import app.chat.ui.MessageGravity
import app.chat.ui.MessagesThreadAdapter
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI

/**
 * The thread screen's messages, oldest first: each row shows its sender and text (or the
 * translation asked for it) and attachments, the user's own messages at the end side. Tapping a message that
 * failed to go out offers to retry or delete it; a long press opens the message's options.
 */
class ThreadMessagesAdapter(private val fragment: MessagesThreadFragment) :
    PagingDataAdapter<MessageUI, ThreadMessagesAdapter.MessageHolder>(DIFF) {

    /** A message's row: its text, then its attachments. */
    class MessageHolder(val row: LinearLayout, val text: TextView, val attachments: RecyclerView) : RecyclerView.ViewHolder(row)

    /** The translations shown, by message id. */
    private val translations = mutableMapOf<String, String>()

    fun applyTranslationForMessageId(messageId: String, content: String, context: Context) {
        translations[messageId] = content
        refreshRow(messageId)
    }

    fun clearTranslationForMessageId(messageId: String) {
        translations.remove(messageId)
        refreshRow(messageId)
    }

    private fun refreshRow(messageId: String) {
        // Only the loaded snapshot is searched. An id not in it, or a placeholder's null item,
        // gives -1 and no redraw.
        val position = snapshot().indexOfFirst { it?.id == messageId }
        if (position >= 0) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val text = TextView(parent.context)
        // 12dp converted to pixels; at density 2.0 that is 24px on every side.
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        val attachments = RecyclerView(parent.context)
        attachments.layoutManager = LinearLayoutManager(parent.context)
        attachments.addItemDecoration(AttachmentSpacingDecoration())
        row.addView(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.addView(attachments, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return MessageHolder(row, text, attachments)
    }

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        // Placeholder positions give null and are not bound.
        val item = getItem(position) ?: return
        val message = translations[item.id]?.let { item.copy(contentTranslation = it) } ?: item
        // Blank name parts are dropped before joining: first "Ana" and last "" give "Ana". When
        // both are blank the result is "", and the text then shows the content alone.
        val sender = listOf(message.createdBy.firstName, message.createdBy.lastName).filter { it.isNotBlank() }.joinToString(" ")
        val content = message.contentTranslation.ifEmpty { message.content }
        // Status 2 is a failed send in MessageUI's status codes; it adds the not-sent line and
        // enables the tap action.
        val failed = message.status == 2
        holder.text.text = buildString {
            append(if (sender.isEmpty()) content else "$sender: $content")
            if (failed) append('\n').append(holder.text.context.getString(R.string.chat_message_not_sent))
        }
        // The empty-id check keeps a sender with no id from matching a current user whose id is
        // also empty.
        val own = message.createdBy.userId.isNotEmpty() && message.createdBy.userId == fragment.viewModel.currentUserId
        holder.text.gravity = if (own) Gravity.END else Gravity.START
        // The message's files, each opened or downloaded through the screen's ThreadAttachments.
        val files = fragment.threadAttachments
        // A fresh adapter on each bind, since a recycled row may have held another message. It
        // shares the screen's player and audio status with every row.
        val attachments = MessagesThreadAdapter(fragment.viewModel, message, if (own) MessageGravity.END else MessageGravity.START, files, files.player, files.audioStatus)
        // Each Attachment2 becomes an Attachment, with its url passed for both address arguments.
        attachments.submitList(message.messageAttachments.map { Attachment(it.id, it.url, it.url, it.fileName, it.mimeType, it.isFlagged) })
        holder.attachments.adapter = attachments
        holder.attachments.visibility = if (message.messageAttachments.isEmpty()) View.GONE else View.VISIBLE
        holder.row.setOnClickListener {
            if (failed) fragment.viewModel.onMessageAction(MarkMessageFailed(message))
        }
        holder.row.setOnLongClickListener {
            fragment.showMessageOptions(message)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MessageUI>() {
            // The same id means the same message, so a changed status or text updates the row in
            // place rather than replacing it.
            override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean = oldItem.id == newItem.id

            // Compares every field of the data class; entries of the translations map aren't part
            // of the item, hence the explicit redraw in refreshRow.
            override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean = oldItem == newItem
        }
    }
}
