/*
 * Routes a view's click by its integer case to the code that handles it. Attachment taps in a
 * thread go to the thread adapter's listener, together with the adapter's message. Menu rows call
 * back into their adapters. Form and stream rows navigate through the navigation controller found
 * from the clicked view, and the dining link starts a view intent. Each case casts owner and item
 * to the types it expects, so a listener built with the wrong pair fails with a cast exception on
 * the click, not at construction. An unlisted case also throws on the click.
 */
package U3

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.chat.ui.AttachmentViewHolder
import app.chat.ui.AudioAttachmentViewHolder
import app.chat.ui.FileAttachmentViewHolder
import app.chat.ui.MessagesThreadAdapter
import androidx.fragment.app.Fragment
import com.branelor.chat.R

/**
 * The app's item click listeners merged into one class: [id] picks what a click does, [owner] and
 * [item] are what that case needs.
 * 3, 4: a voice message's or a document's download button in a thread (owner the thread's
 * attachment adapter, item the holder); 5: an image attachment in a thread (the same);
 * 6: a feature row of the rooms menu (owner its [pririlor.ui.FeatureAdapter], item the
 * [models.Feature]), which hands the feature's id to the adapter's listener; 7: a class row of the
 * rooms menu's class selector (owner its [pririlor.ui.ClassAdapter], item the [models.ClassItem]),
 * which chooses the class, then lets the menu collapse the selector.
 * 12: the composer's send button (owner the composer), which sends like the keyboard's send key.
 * 26, 28: an announcement's or a post's row in a class's stream, which opens its details (a
 * Google Classroom post: its preview; a classwork post: its assignment).
 * 17: the dining section's disclaimer button (owner the dining fragment, item its
 * [model.DiningMenuItem]), which opens the disclaimer's page.
 */
class ItemClickListener @JvmOverloads constructor(
    val id: Int,
    val owner: Any?,
    val item: Any? = null,
) : View.OnClickListener {

    /**
     * The clicked view may be null; only the cases that navigate need it, and they return without
     * acting when it is null.
     */
    override fun onClick(view: View?) {
        when (id) {
            3 -> {
                val adapter = owner as MessagesThreadAdapter
                // A holder whose binding has no attachment yet ignores the click.
                val attachment = (item as AudioAttachmentViewHolder).binding.attachment ?: return
                adapter.listener.onMessageAttachmentClick(adapter.message, attachment, false)
            }
            4 -> {
                val adapter = owner as MessagesThreadAdapter
                val attachment = (item as FileAttachmentViewHolder).binding.attachment ?: return
                // Only this document case passes true as the third argument; the voice and image
                // cases pass false.
                adapter.listener.onMessageAttachmentClick(adapter.message, attachment, true)
            }
            5 -> {
                val adapter = owner as MessagesThreadAdapter
                val attachment = (item as AttachmentViewHolder).binding.getAttachment() ?: return
                adapter.listener.onMessageAttachmentClick(adapter.message, attachment, false)
            }
            6 -> (owner as pririlor.ui.FeatureAdapter).clickListener((item as models.Feature).id)
            7 -> {
                val adapter = owner as pririlor.ui.ClassAdapter
                adapter.classSelected(item as models.ClassItem)
                adapter.afterSelected()
            }
            9 -> {
                // A class's form (owner) in its forms list: opens the form's details.
                val form = owner as com.branelor.forms.ui.models.FormItemUI
                val v = view ?: return
                val directions = app.forms.pager.ActionRoomsFormsToFormDetails(form)
                // findNavController searches up from the clicked view to its navigation host, so
                // the view must sit inside one or the call throws.
                val navController = androidx.navigation.Navigation.findNavController(v)
                // Only where the graph holds the form details screen's action.
                if (navController.currentDestination?.getAction(directions.actionId) != null) navController.navigate(directions)
            }
            26, 28 -> {
                // A row of a class's stream (owner its holder, item the post): opens the post; a
                // Google Classroom post opens its preview, and a classwork post (one with a due
                // date) its assignment.
                val v = view ?: return
                val post = item as items.StreamListItem
                val navController = androidx.navigation.Navigation.findNavController(v)
                // The checks run in order, so a non-empty Google Classroom link wins over a due
                // date: a post with both a link and a due date opens the preview, not the
                // assignment.
                if (post is items.StreamItem && post.googleClassroomUrl.isNotEmpty()) {
                    val assignment = com.branelor.submit.assignment.AssignmentUI(
                        id = post.id,
                        title = post.title,
                        instructions = post.description,
                        dueDateFormatted = post.dueDate?.let { common.formatDate(it, true) }.orEmpty(),
                        dueTimeFormatted = post.dueDate?.let { common.formatTime(it) }.orEmpty(),
                        alternateLink = post.googleClassroomUrl,
                        attachments = post.attachments,
                    )
                    navController.navigate(submission.history.PreviewGoogleClassroomDirections(assignment))
                } else if (post is items.StreamItem && post.dueDate != null) {
                    navController.navigate(submission.history.ViewAssignmentDirections(post.id))
                } else {
                    // Any other stream item, or a StreamItem with neither a link nor a due date,
                    // opens as an announcement by its id.
                    navController.navigate(streams.AnnouncementDetailsAction(post.id))
                }
            }
            12 -> {
                // Here owner is the composer's root view, and the message field is looked up
                // inside it on every click.
                val input = (owner as View).findViewById<TextView>(R.id.messageTxt)
                // Nothing is sent from this class; the field's own editor-action handling has to
                // act on IME_ACTION_SEND.
                input.onEditorAction(EditorInfo.IME_ACTION_SEND)
            }
            17 -> {
                val link = (item as model.DiningMenuItem).link
                // An item with an empty link does nothing, instead of starting a view intent for
                // an empty URI.
                if (link.isEmpty()) return
                (owner as Fragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            else -> throw IllegalArgumentException("ItemClickListener id $id")
        }
    }
}
