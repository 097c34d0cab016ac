/*
 * Shows FileListData rows in the platform's two-line list layout, title above subtitle, and lets
 * DiffUtil work out updates from ids and equality. Designations set through updateDesignation live
 * in a map keyed by row position. A non-empty designation takes the subtitle's place on the row's
 * next bind.
 */
package classinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import com.branelor.rooms.classinfo.ui.FileListData

/**
 * The class info's teachers list: one two-line row per person (name, then role). A row's role line
 * can be replaced by a designation ([updateDesignation]).
 */
class ClassInfoAdapter(val viewModel: ClassInfoViewModel) :
    ListAdapter<FileListData, ClassInfoAdapter.RowViewHolder>(DIFF_CALLBACK) {

    /**
     * Kept apart from the list items, so submitting a new list leaves these entries in the map.
     */
    private val designations = mutableMapOf<Int, String>()

    /** Shows [designation] as the second line of the row at [position]. */
    fun updateDesignation(designation: String, position: Int) {
        designations[position] = designation
        // Rebinds only that row, so onBindViewHolder picks up the new text.
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_2, parent, false)
        )

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = getItem(position)
        holder.title.text = row.title
        // An empty designation falls back to the row's own subtitle: with designations[2] = "",
        // row 2 keeps row.subtitle.
        holder.subtitle.text = designations[position]?.takeIf { it.isNotEmpty() } ?: row.subtitle
    }

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FileListData>() {
            // The same id means the same person, so an edited row updates in place; full equality
            // decides whether it is rebound.
            override fun areItemsTheSame(oldItem: FileListData, newItem: FileListData) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: FileListData, newItem: FileListData) = oldItem == newItem
        }
    }
}
