package com.branelor.chat.ui

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.thread.MarkMessageFailed
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI

/**
 * The thread screen's messages, oldest first: each row shows its sender and text (or the
 * translation asked for it), the user's own messages at the end side. Tapping a message that
 * failed to go out offers to retry or delete it; a long press opens the message's options.
 */
class ThreadMessagesAdapter(private val fragment: MessagesThreadFragment) :
    PagingDataAdapter<MessageUI, ThreadMessagesAdapter.MessageHolder>(DIFF) {

    class MessageHolder(val text: TextView) : RecyclerView.ViewHolder(text)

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
        val position = snapshot().indexOfFirst { it?.id == messageId }
        if (position >= 0) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        val text = TextView(parent.context)
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return MessageHolder(text)
    }

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val item = getItem(position) ?: return
        val message = translations[item.id]?.let { item.copy(contentTranslation = it) } ?: item
        val sender = listOf(message.createdBy.firstName, message.createdBy.lastName).filter { it.isNotBlank() }.joinToString(" ")
        val content = message.contentTranslation.ifEmpty { message.content }
        val failed = message.status == 2
        holder.text.text = buildString {
            append(if (sender.isEmpty()) content else "$sender: $content")
            if (failed) append('\n').append(holder.text.context.getString(R.string.chat_message_not_sent))
        }
        val own = message.createdBy.userId.isNotEmpty() && message.createdBy.userId == fragment.viewModel.currentUserId
        holder.text.gravity = if (own) Gravity.END else Gravity.START
        holder.text.setOnClickListener {
            if (failed) fragment.viewModel.onMessageAction(MarkMessageFailed(message))
        }
        holder.text.setOnLongClickListener {
            fragment.showMessageOptions(message)
            true
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MessageUI>() {
            override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean = oldItem == newItem
        }
    }
}
