/*
 * Runs a ward row's click through a single listener class, choosing the action by id.
 */
package listeners

import android.view.View
import pririlor.ui.WardAdapter
import pririlor.ui.WardViewHolder
import model.Ward

/**
 * The rooms menu's ward row clicks; [id] picks what a click does. 1: the ward ([item]) of a
 * [WardAdapter]'s row ([holder]) becomes the selected one (the view model stores it and loads the
 * ward's classes).
 */
class WardClickListener(
    val id: Int,
    val adapter: WardAdapter,
    val holder: WardViewHolder,
    val item: Ward,
) : View.OnClickListener {

    /**
     * Only id 1 has a branch, and any other id throws on the first click, not at construction.
     */
    override fun onClick(view: View?) {
        when (id) {
            // Passes the Ward captured when the listener was made, not the row's current item.
            1 -> adapter.viewModel.selectWard(item)
            else -> throw IllegalArgumentException("WardClickListener id $id")
        }
    }
}
