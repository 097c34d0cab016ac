package behaviorbinding

import android.view.View
import androidx.databinding.ViewDataBinding

/** A binding of a plain row that binds no views of its own: just its [root]. */
class SimpleBinding(root: View) : ViewDataBinding(0, root, null) {

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun bind(view: View): SimpleBinding = SimpleBinding(view)
    }
}
