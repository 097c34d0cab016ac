package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branelor.app.R
import com.branelor.rooms.streams.ui.StreamsViewModel
import items.StreamItem
import result.ResultHolder
import app.state.ResourceState

/**
 * Binding of layout item_stream: a post row of a class stream, with its "show more" label, the
 * Google Classroom mark, the add-score-line button and the due date row (icon and text).
 */
class StreamItemBinding(root: View) : ExpandableRowBinding(root) {
    val showMoreView: TextView = root.findViewById(R.id.showMoreView)
    val tvGoogleClassroom: TextView = root.findViewById(R.id.tvGoogleClassroom)
    val btnAddScoreLine: View = root.findViewById(R.id.btnAddScoreLine)
    val dateView: TextView = root.findViewById(R.id.dateView)
    val imageView: ImageView = root.findViewById(R.id.imageView)
    val clDate: View = root.findViewById(R.id.clDate)

    var item: StreamItem? = null
    var viewModel: StreamsViewModel? = null

    /** The sign-in state when the row was made. */
    var authState: ResultHolder<ResourceState<Boolean>>? = null

    companion object {
        @JvmStatic
        fun bind(view: View): StreamItemBinding = StreamItemBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StreamItemBinding =
            bind(inflater.inflate(R.layout.item_stream, parent, attachToParent))
    }
}
