/*
 * Inflates the platform two-line list item for each behavior row and fills it from a
 * BehaviorItemUI; BehaviorItemDiff tells ListAdapter which rows changed.
 */
package behaviorui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** One behavior row: its title and its points. */
class BehaviorRowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
) {
    private val title: TextView = itemView.findViewById(android.R.id.text1)
    private val points: TextView = itemView.findViewById(android.R.id.text2)

    fun bind(item: BehaviorItemUI) {
        title.text = item.title
        // Points are shown as plain digits, e.g. 5 becomes "5".
        points.text = item.points.toString()
        // Selection is carried by the view's selected state rather than by any text change.
        itemView.isSelected = item.isSelected
    }
}

/** Rows are the same when their ids are; their contents when all fields are. */
object BehaviorItemDiff : DiffUtil.ItemCallback<BehaviorItemUI>() {
    override fun areItemsTheSame(oldItem: BehaviorItemUI, newItem: BehaviorItemUI) = oldItem.id == newItem.id
    /**
     * Relies on data-class equality, so a change in isSelected alone counts as changed content and
     * rebinds the row.
     */
    override fun areContentsTheSame(oldItem: BehaviorItemUI, newItem: BehaviorItemUI) = oldItem == newItem
}
