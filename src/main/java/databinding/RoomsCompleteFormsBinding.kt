/*
 * Looks up the completed forms tab's list and empty-search text once, in bind. inflate creates the
 * layout and hands it to bind. The constructor is private, so bind and inflate are the only ways
 * to create the binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/** View binding of layout rooms_complete_forms_fragment: the tab's forms list and the text shown when it is empty. */
class RoomsCompleteFormsBinding private constructor(
    val root: View,
    val rvCompleteForms: RecyclerView,
    val tvFormsEmptySearch: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): RoomsCompleteFormsBinding = RoomsCompleteFormsBinding(
            view,
            view.findViewById(R.id.rvCompleteForms),
            view.findViewById(R.id.tvFormsEmptySearch),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RoomsCompleteFormsBinding =
            bind(inflater.inflate(R.layout.rooms_complete_forms_fragment, parent, attachToParent))
    }
}
