/*
 * Tells the sections menu's list adapter which rows moved, changed or were replaced.
 */
package app.media.menu

import androidx.recyclerview.widget.DiffUtil
import model.DiningStateUpdate

/**
 * The sections menu's item comparison; [kind] picks how two sections are told to be the same one:
 * 1 (the menu's rows) by their id and type, every other kind by equality. Contents are the same
 * when the sections are equal.
 */
class MenuItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<DiningStateUpdate>() {

    override fun areItemsTheSame(oldItem: DiningStateUpdate, newItem: DiningStateUpdate): Boolean = when (kind) {
        // With kind 1, a section that keeps its id and type but changes otherwise is updated in
        // place. With any other kind it is removed and inserted again.
        1 -> oldItem.id == newItem.id && oldItem.type == newItem.type
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: DiningStateUpdate, newItem: DiningStateUpdate): Boolean = oldItem == newItem
}
