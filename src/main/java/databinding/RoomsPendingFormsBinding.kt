/*
 * Holds the pending forms tab's views, each found once by id so callers reach them as properties.
 * inflate builds the view from rooms_pending_forms_fragment and passes it to bind, while bind
 * alone wraps a view that already exists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/** View binding of layout rooms_pending_forms_fragment: the tab's forms list and the text shown when it is empty. */
class RoomsPendingFormsBinding private constructor(
    val root: View,
    val rvPendingForms: RecyclerView,
    val tvFormsEmptySearch: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): RoomsPendingFormsBinding = RoomsPendingFormsBinding(
            view,
            view.findViewById(R.id.rvPendingForms),
            view.findViewById(R.id.tvFormsEmptySearch),
        )

        /**
         * attachToParent goes straight to LayoutInflater: when it is true the inflater adds the
         * new view to parent and returns parent, and bind then looks the ids up inside parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RoomsPendingFormsBinding =
            bind(inflater.inflate(R.layout.rooms_pending_forms_fragment, parent, attachToParent))
    }
}
