/*
 * Looks up the forms list screen's three views once, in bind, and keeps them as read-only
 * properties. inflate creates the layout and hands it to bind, so both paths yield the same
 * binding. The class holds no variables and tags nothing on the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/** View binding of layout forms_v2_list: the search box, the forms list and its empty message. */
class FormsV2ListBinding private constructor(
    val root: View,
    val searchView: SearchView,
    val rvFormsList: RecyclerView,
    val formsNoPosts: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): FormsV2ListBinding = FormsV2ListBinding(
            view,
            view.findViewById(R.id.searchView),
            view.findViewById(R.id.rvFormsList),
            view.findViewById(R.id.formsNoPosts),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FormsV2ListBinding =
            bind(inflater.inflate(R.layout.forms_v2_list, parent, attachToParent))
    }
}
