/*
 * Gives the streams screen typed access to its views, each found once by id. inflate creates them
 * from the streams layout, and bind wraps an existing view. The empty text, the two progress views
 * and the notifications prompt are separate views from the list, and nothing here shows or hides
 * any of them, so the caller chooses which is visible. rvStreamsList returns the same RecyclerView
 * as rvStreams; it does not do a second lookup.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.rooms.streams.R
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.google.android.material.tabs.TabLayout

/**
 * Binding of layout streams, written by hand in place of the data binding compiler's: the title,
 * the translate mark, the refresh button, the unread badge, the notifications prompt, the stream-type tabs and the pull-to-refresh
 * list with its empty text and progress views. The
 * layout binds no expressions to [viewModel].
 */
class StreamsBinding(root: View) : HandWrittenBinding(root) {
    val streamsTitle: TextView = root.findViewById(R.id.streamsTitle)
    val ivTranslate: ImageView = root.findViewById(R.id.ivTranslate)
    val btnRefresh: View = root.findViewById(R.id.btnRefresh)
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val rvStreams: RecyclerView = root.findViewById(R.id.rvStreams)
    /**
     * Nothing here writes the badge, so its text and visibility are set by the caller.
     */
    val badgePill: TextView = root.findViewById(R.id.badgePill)
    val permissionEmbedded: PermissionEmbedded = root.findViewById(R.id.permissionEmbedded)
    val txtEmptyResults: TextView = root.findViewById(R.id.txtEmptyResults)
    val wlpProgressList: View = root.findViewById(R.id.wlpProgressList)
    val uiStateView: View = root.findViewById(R.id.uiStateView)

    /** The stream list under the name the load-state collector shows and hides. */
    val rvStreamsList: RecyclerView get() = rvStreams

    /**
     * Only held for callers; no view here reads from it.
     */
    var viewModel: StreamsViewModel? = null

    companion object {
        @JvmStatic
        fun bind(view: View): StreamsBinding = StreamsBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StreamsBinding =
            bind(inflater.inflate(R.layout.streams, parent, attachToParent))
    }
}
