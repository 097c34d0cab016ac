/*
 * Lists classes for the rooms menu's class selector and marks the row whose id equals the current
 * value of the shared selected-class state flow. Each row's click goes to an ItemClickListener
 * built with this adapter and the row's item. The ClassSelectedLambda held in classSelected writes
 * the selected class into that flow. The secondary constructor takes both the flow and the
 * selection lambda from the fragment's view model.
 */
package pririlor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import U3.AttachmentDiffCallback as DiffCallback
import U3.ItemClickListener
import classviews.ClassItemBinding
import com.branelor.pririlor.R
import com.branelor.pririlor.RoomsMenuFragment
import extensions.isNonZero
import kotlinx.coroutines.flow.MutableStateFlow
import models.ClassItem

class ClassAdapter(
    val currentClass: MutableStateFlow<String>,
    val classSelected: ClassSelectedLambda,
) : ListAdapter<ClassItem, ClassViewHolder>(diffCallback) {

    /** What the rooms menu does once a class is chosen (it collapses its class selector). */
    var afterSelected: () -> Unit = {}

    /** The rooms menu's class selector: rows mark the menu's chosen class and choose one on click. */
    constructor(fragment: RoomsMenuFragment, afterSelected: () -> Unit) :
        this(fragment.getViewModel().selectedClassName, ClassSelectedLambda(fragment, 0)) {
        // The primary constructor leaves afterSelected as a no-op, so only this constructor
        // installs a real callback.
        this.afterSelected = afterSelected
    }

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        getItem(position).let { item: ClassItem ->
            holder.binding.name.text = item.name
            // The badge hides whenever isNonZero rejects the item's count.
            holder.binding.tvRoomsMenuClassNotificationsBadge.isVisible = item.badgeCount.isNonZero()
            holder.binding.checkIcon.apply {
                // The flow's value is read once per bind, so the check mark shows the selection as
                // of this bind. INVISIBLE keeps the icon's layout space on unselected rows.
                visibility = if (item.id != holder.adapter.currentClass.value) View.INVISIBLE else View.VISIBLE
            }
            holder.binding.root.setOnClickListener(ItemClickListener(7, holder.adapter, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(R.layout.class_item, parent, false).run {
            ClassItemBinding.bind(this)
        }.let {
            ClassViewHolder(this, it)
        }

    companion object {
        /**
         * One diff callback shared by every ClassAdapter instance.
         */
        val diffCallback = DiffCallback<ClassItem>(13)
    }
}
