/*
 * Hand-written data binding for the events header row. It finds the title view once, when it is
 * built, and has no bindings or observed fields.
 */
package app.newsfeed.ui

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.app.R
import com.branelor.media.home.ui.HomeViewModel

/** Binding of layout header (the events list's header row), written by hand. */
class HeaderBinding(root: View) : ViewDataBinding(0, root, null) {
    val headerTitle: TextView = root.findViewById(R.id.headerTitle)
    var viewModel: HomeViewModel? = null

    /**
     * Nothing is bound from code, so viewModel stays unused by this class.
     */
    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
