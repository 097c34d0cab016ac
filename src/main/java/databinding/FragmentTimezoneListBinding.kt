/*
 * Binds the time zone screen: each list of zone names posted by the view model's timezoneState
 * goes to the list's adapter. Setting viewModel first detaches the observer from the old model and
 * then attaches it to the new one, so only one model feeds the list at a time.
 */
package databinding

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.settings.R
import com.branelor.media.settings.ui.TimezoneListViewModel
import settings.TimezoneAdapter

/**
 * Binding of layout fragment_timezone_list, written by hand in place of the data binding
 * compiler's: the toolbar, the search field and the list. As the layout's expression did, the
 * list shows the view model's filtered time zones ([TimezoneListViewModel.timezoneState]) while
 * the binding's lifecycle owner is started.
 */
class FragmentTimezoneListBinding(root: View) : HandWrittenBinding(root) {
    val topNav: Toolbar = root.findViewById(R.id.topNav)
    val timeSearchEt: EditText = root.findViewById(R.id.timeSearchEt)
    val timezoneTimezoneRv: RecyclerView = root.findViewById(R.id.timezoneTimezoneRv)

    /**
     * Updates are dropped unless the list's adapter is a TimezoneAdapter, so set the adapter
     * before updates arrive.
     */
    private val timezonesObserver = Observer<List<String>> { timezones ->
        (timezoneTimezoneRv.adapter as? TimezoneAdapter)?.submitTimezones(timezones)
    }

    var viewModel: TimezoneListViewModel? = null
        set(value) {
            field?.timezoneState?.removeObserver(timezonesObserver)
            field = value
            // lifecycleOwner must be set before viewModel. Otherwise the new model is kept but not
            // observed.
            val owner = lifecycleOwner ?: return
            value?.timezoneState?.observe(owner, timezonesObserver)
        }

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentTimezoneListBinding = FragmentTimezoneListBinding(view)
    }
}
