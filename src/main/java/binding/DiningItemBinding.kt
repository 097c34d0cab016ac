package binding

import android.view.View
import androidx.databinding.r_2

/**
 * Binding of layout dining_list_item (one menu of the dining list: its day, its name and its
 * dishes); [DiningItemBindingImpl] is the one the layout gets.
 */
abstract class DiningItemBinding(root: View) : r_2(0, root, null) {

    /** invalidateAll: every part of the row is bound again at the next rebind. */
    abstract fun w()

    /** executePendingBindings, right after creation. */
    fun v() = f()
}
