/*
 * Looks up the message threads screen's views once from the root: the list and its container, the
 * back button, the two empty hints and the progress bar. viewModel is a plain stored property.
 * Assigning it requests no rebind and no view reads it, so the screen updates these views itself.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.chat.ui.MessagesListViewModel

/**
 * Binding of layout messages_list, written by hand in place of the data binding compiler's: the
 * threads list, its back button, the empty hints and the progress indicator.
 */
class MessagesListBinding(root: View) : HandWrittenBinding(root) {
    val messagesList: View = root.findViewById(R.id.messagesList)
    val rvMessages: RecyclerView = root.findViewById(R.id.rvMessages)
    val btnBack: ImageView = root.findViewById(R.id.btnBack)
    val tvNoMessages: TextView = root.findViewById(R.id.tvNoMessages)
    val tvCreateMessage: TextView = root.findViewById(R.id.tvCreateMessage)
    val wlpProgressList: ProgressBar = root.findViewById(R.id.wlpProgressList)

    /** The list's view model. */
    var viewModel: MessagesListViewModel? = null

    companion object {
        @JvmStatic
        fun bind(view: View): MessagesListBinding = MessagesListBinding(view)
    }
}
