/*
 * Binds each note into an expandable row. Collapsed rows show only the title, body and expand
 * icon; expanded rows show the reply editor, counter, buttons and a bold title. Taps never change
 * the row directly: they send the view model a copy of the note with a new expansion flag or
 * edited body. The view model is then expected to publish an updated list. Listeners are set again
 * on every bind, so each one captures the note currently at that position.
 */
package behavior

import T1.AssignmentAdapter as BaseListAdapter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import behaviorbinding.EditorTextBinding
import behaviorui.NoteUI
import com.branelor.pbis.behavior.BehaviorViewModel
import app.media.menu.NotificationDiffCallback
import app.attachments.InputWatcher
import utils.DebouncedClickListener

class NotesAdapter(val viewModel: BehaviorViewModel) :
    BaseListAdapter<NoteUI, NoteViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(
        holder: NoteViewHolder,
        position: Int
    ) {
        val noteUI = getItem(position)

        holder.binding.txtNoteDetailTitle.text =
            noteUI.itemTitle
        holder.binding.txtNoteDetailSubtitle.text =
            noteUI.body
        val expandCollapse = holder.binding.ivExpandCollapse
        // The expand icon is the only control hidden when expanded; the wrapper, separator,
        // counter, field and buttons below follow the opposite rule.
        expandCollapse.visibility = when (noteUI.isExpanded) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        val teachersNoteWrapper = holder.binding.clTeachersNoteWrapper
        teachersNoteWrapper.visibility = when (noteUI.isExpanded) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        val messageSeparator = holder.binding.noteMessageSeparator
        messageSeparator.visibility = when (noteUI.isExpanded) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        val sendMessageText = holder.binding.tvSendMessage
        sendMessageText.visibility = when (noteUI.isExpanded) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        val charactersCount = holder.binding.tvCharactersCount
        charactersCount.visibility = when (noteUI.isExpanded) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        val messageWrapper = holder.binding.tilMessageWrapper
        messageWrapper.visibility = when (noteUI.isExpanded) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        val cancelButton = holder.binding.btnCancelMessage
        cancelButton.visibility = when (noteUI.isExpanded) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        val sendButton = holder.binding.btnSendMessage
        sendButton.visibility = when (noteUI.isExpanded) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        val adapter = holder.adapter
        val charLimitConfig = adapter.viewModel.featureSettings.isReplyEnabled

        val replyGroup = holder.binding.replyGroup

        // This flag is the reply feature setting; when it is off, the reply group stays hidden
        // even for expanded notes.
        when (charLimitConfig) {
            true -> replyGroup.visibility = when (noteUI.isExpanded) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            false -> replyGroup.visibility = View.GONE
        }

        val titleTextView = holder.binding.txtNoteDetailTitle
            .apply {
                typeface = when (noteUI.isExpanded) {
                    true -> Typeface.DEFAULT_BOLD
                    false -> Typeface.DEFAULT
                }
            }

        // Tapping the title collapses the note, while the expand icon below expands it.
        titleTextView.setOnClickListener {
            adapter.viewModel.onNoteAction(
                NoteActionEvent(noteUI.copy(isExpanded = false))
            )
        }

        expandCollapse.setOnClickListener {
            adapter.viewModel.onNoteAction(
                NoteActionEvent(noteUI.copy(isExpanded = true))
            )
        }

        holder.binding.etMessageText.addTextChangedListener(
            InputWatcher(10, holder)
        )

        // Sending uses the note with its body replaced by the typed text, read at click time
        // rather than at bind time.
        sendButton.setOnClickListener(DebouncedClickListener(
            { adapter.viewModel.sendNote(noteUI.copy(body = holder.binding.etMessageText.text.toString())) }
        ))

        // Cancel collapses the note through NoteActionLambda kind 0, the same event as tapping the
        // title.
        cancelButton.setOnClickListener(DebouncedClickListener(
            NoteActionLambda(0, adapter, noteUI)
        ))

        // Applies pending data binding updates now instead of waiting for the next frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): NoteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = EditorTextBinding.inflate(inflater, parent, false)
        // Each holder keeps this adapter so its listeners can reach the view model.
        return NoteViewHolder(this, binding)
    }

    companion object {
        val DIFF_CALLBACK = NotificationDiffCallback<NoteUI>(9)
    }


}
