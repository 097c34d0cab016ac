/*
 * Shows the attachments of one chat message in a list, choosing one of three data-bound holder
 * layouts for each item. getItemViewType returns the layout id itself, and onCreateViewHolder
 * inflates that layout and builds the matching holder. onBindViewHolder either binds plain
 * attachments inline or delegates to the file and audio holders. The inline binding reads the
 * message, gravity and view model back through holder.adapter, so these constructor values apply
 * to every row.
 */
package app.chat.ui

import U3.ItemClickListener as ActionClickListener
import U3.AttachmentDiffCallback as ItemDiffCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.t0_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import audio.AudioStatus
import builders.BlockReceiver
import chatbinding.ListItemAttachmentBinding
import chatbinding.ListItemAudioAttachmentBinding
import chatbinding.ListItemFileAttachmentBinding
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import app.attachments.ui.AttachmentListener
import com.branelor.attachments.provider.domain.Attachment
import player.AttachmentRecyclerViewPlayerAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemViewHolder
import utils.DimensionUtils as ViewUtils
import com.branelor.app.R

/**
 * Items are compared with the shared DIFF_CALLBACK through an unchecked cast, so that callback
 * must accept Attachment values.
 */
class MessagesThreadAdapter(
  val viewModel: MessagesThreadViewModel,
  val message: MessageUI,
  val gravity: MessageGravity,
  val listener: AttachmentListener,
  val playerAdapter: AttachmentRecyclerViewPlayerAdapter,
  val audioStatus: AudioStatus
) :
  ListAdapter<Attachment, ItemViewHolder>(
    @Suppress("UNCHECKED_CAST")
    (DIFF_CALLBACK as DiffUtil.ItemCallback<Attachment>)
  ) {

  /**
   * Maps the attachment type ordinal to a layout id, so onCreateViewHolder can inflate straight from the
   * view type.
   */
  override fun getItemViewType(position: Int): Int {
    val attachment = getItem(position)

    // the view type is the layout resource of the matching holder
    return when (attachment.type.ordinal) {
      // This depends on enum ordinals: 2 maps to the plain attachment layout and 3 to the audio
      // layout, and every other ordinal falls to the file layout. Reordering the enum therefore
      // changes which layout an attachment gets.
      2 -> R.layout.list_item_attachment
      3 -> R.layout.list_item_audio_attachment
      else -> R.layout.list_item_file_attachment
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    // getItemViewType only returns the three layouts tested here, so the else branch is not
    // reached through it; it keeps the when complete with a plain attachment holder.
    return when {
      viewType == R.layout.list_item_attachment -> {
        val binding = DataBindingUtil.inflate<ListItemAttachmentBinding>(
          LayoutInflater.from(parent.context),
          R.layout.list_item_attachment,
          parent,
          false
        )
        // The holder keeps this adapter, and onBindViewHolder reads it back as holder.adapter.
        AttachmentViewHolder(this, binding)
      }
      viewType == R.layout.list_item_file_attachment -> {
        val binding = DataBindingUtil.inflate<ListItemFileAttachmentBinding>(
          LayoutInflater.from(parent.context),
          R.layout.list_item_file_attachment,
          parent,
          false
        )
        FileAttachmentViewHolder(this, binding)
      }
      viewType == R.layout.list_item_audio_attachment -> {
        val binding = DataBindingUtil.inflate<ListItemAudioAttachmentBinding>(
          LayoutInflater.from(parent.context),
          R.layout.list_item_audio_attachment,
          parent,
          false
        )
        AudioAttachmentViewHolder(this, binding)
      }
      else -> {
        val binding = DataBindingUtil.inflate<ListItemAttachmentBinding>(
          LayoutInflater.from(parent.context),
          R.layout.list_item_attachment,
          parent,
          false
        )
        AttachmentViewHolder(this, binding)
      }
    }
  }

  /**
   * The holder type chosen in onCreateViewHolder decides how the item is bound; the item is required to
   * be non-null here and throws otherwise.
   */
  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    val attachment = getItem(position)

    when (holder) {
      is AttachmentViewHolder -> {
        val item = attachment!!

        // This extra setup step runs only for messages placed on the END side.
        if (holder.adapter.gravity == MessageGravity.END) {
          t0_2(28, holder).invoke(BlockReceiver())
        }

        when {
          // The flag icon shows only when the message is flagged and its flag details make it
          // visible to the current user's id. isFlagged is tested first, so getFlagDetails is read
          // only for flagged messages.
          holder.adapter.message.isFlagged() &&
            holder.adapter.message.getFlagDetails().isFlagVisible(holder.adapter.viewModel.currentUser().id) -> {
            holder.binding.ivFlaggedIcon.visibility = View.VISIBLE
          }
          else -> holder.binding.ivFlaggedIcon.visibility = View.GONE
        }

        // Plain attachment rows always hide the timestamp and, below, the sent-options button.
        holder.binding.timestamp.visibility = View.GONE
        // View.layout assigns the container's bounds directly, with left, top and right at 0 and
        // bottom at bottomPadding, without a measure pass.
        holder.binding.attachmentContainer.layout(0, 0, 0, bottomPadding)

        // Hands the item to the data-bound layout, which fills its views from it.
        holder.binding.setAttachment(item)

        holder.binding.bOptionsSent.visibility = View.GONE
        // New listeners are set on every bind, so a recycled holder replaces the ones it had for
        // its previous item.
        holder.binding.attachmentContainer.setOnClickListener(ActionClickListener(5, holder.adapter, holder))

        // The listener captures this item, so a click acts on the attachment bound here and not on
        // a later one.
        holder.binding.attachmentView.setOnClickListener(AttachmentClickListener(holder.adapter, item, 2))

        holder.binding.bOptionsSent.setOnClickListener(AttachmentClickListener(holder.adapter, item, 3))
      }

      is FileAttachmentViewHolder -> {
        // File and audio holders bind themselves; as in the plain case, a null item throws here.
        holder.bind(attachment!!)
      }

      is AudioAttachmentViewHolder -> {
        holder.bind(attachment!!)
      }
    }
  }

  companion object {

    /**
     * A single diff callback instance is shared by all adapters.
     */
    val DIFF_CALLBACK = ItemDiffCallback(9)

    /**
     * This is converted once, when the companion object is initialised, and reused on every bind.
     */
    val bottomPadding = ViewUtils.dpToPx(122)
  }
}
