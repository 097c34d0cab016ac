/*
 * Shows BehaviorItemUI rows in a RecyclerView; ListAdapter diffs each submitted list with the
 * given callback, and each row is a BehaviorRowHolder.
 */
package behaviorui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/** The behavior activity log's rows. */
class ActivityLogAdapter(diffCallback: DiffUtil.ItemCallback<BehaviorItemUI>) :
    ListAdapter<BehaviorItemUI, BehaviorRowHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BehaviorRowHolder(parent)

    override fun onBindViewHolder(holder: BehaviorRowHolder, position: Int) = holder.bind(getItem(position))

    companion object {
        // The shared BehaviorItemDiff, which OverviewAdapter also exposes.
        val DIFF_CALLBACK: DiffUtil.ItemCallback<BehaviorItemUI> = BehaviorItemDiff
    }
}
