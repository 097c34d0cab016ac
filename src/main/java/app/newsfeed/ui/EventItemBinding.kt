/*
 * Hand-written data binding for an event row. It finds the title view once, when it is built, and
 * reports no bindings to run or fields to observe.
 */
package app.newsfeed.ui

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.app.R
import com.branelor.media.home.ui.HomeViewModel

/** Binding of layout event_item (one event of a list), written by hand: the event's title. */
class EventItemBinding(root: View) : ViewDataBinding(0, root, null) {
    val eventTitle: TextView = root.findViewById(R.id.eventTitle)
    var viewModel: HomeViewModel? = null

    /**
     * The view model is never read here, so setting it changes no view.
     */
    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
