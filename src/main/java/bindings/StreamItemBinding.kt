/*
 * Adds the post row's own views to the shared expandable row views and runs its one dynamic part,
 * the translation, from executeBindings. Both item and viewModel must be set before anything
 * happens: hasPendingBindings reports this, and executeBindings returns early otherwise. The view
 * model decides whether the translate control shows and supplies any stored translation, which
 * then overwrites the title and description already on the row.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.branelor.app.R
import com.branelor.rooms.streams.ui.StreamsViewModel
import items.StreamItem
import result.ResultHolder
import app.state.ResourceState

/**
 * Binding of layout item_stream: a post row of a class stream, with its "show more" label, the
 * Google Classroom mark, the add-score-line button, the due date row (icon and text) and the
 * translate control.
 */
class StreamItemBinding(root: View) : ExpandableRowBinding(root) {
    val showMoreView: TextView = root.findViewById(R.id.showMoreView)
    val tvGoogleClassroom: TextView = root.findViewById(R.id.tvGoogleClassroom)
    val btnAddScoreLine: View = root.findViewById(R.id.btnAddScoreLine)
    val dateView: TextView = root.findViewById(R.id.dateView)
    val imageView: ImageView = root.findViewById(R.id.imageView)
    val clDate: View = root.findViewById(R.id.clDate)
    val btnTranslate: TextView = root.findViewById(R.id.btnTranslate)

    var item: StreamItem? = null
    var viewModel: StreamsViewModel? = null

    /** The sign-in state when the row was made. */
    var authState: ResultHolder<ResourceState<Boolean>>? = null

    /**
     * Reports pending work whenever both are set, whether or not executeBindings has already run
     * for them.
     */
    override fun hasPendingBindings(): Boolean = item != null && viewModel != null

    /**
     * What the layout's expressions did: the translate control shows while the class's posts may
     * be translated, a tap translates the post, and a translated post shows its translation.
     */
    override fun executeBindings() {
        val item = item ?: return
        val viewModel = viewModel ?: return
        // Compared with true, so a null value hides the control just as false does.
        btnTranslate.isVisible = viewModel.postTranslationEnabled.value == true
        // The callback reruns executeBindings, which reads translationOf again to show the new
        // text and installs this listener again.
        btnTranslate.setOnClickListener { viewModel.translatePost(item) { executeBindings() } }
        // With no stored translation nothing is written and the existing text stays.
        // contentDescription follows the translated text, so accessibility services read the same
        // words that are shown.
        viewModel.translationOf(item)?.let {
            titleView.text = it.title
            descriptionView.text = it.text
            descriptionView.contentDescription = it.text
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): StreamItemBinding = StreamItemBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StreamItemBinding =
            bind(inflater.inflate(R.layout.item_stream, parent, attachToParent))
    }
}
