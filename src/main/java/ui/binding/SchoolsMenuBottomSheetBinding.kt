/*
 * Looks up each view of the bottom sheet's layout once and keeps it as a property, so screens
 * reach the views without repeated searches. inflate builds the layout from the resource and then
 * hands its result to bind, while bind wraps a view that was already inflated. The constructor is
 * private, so instances come only from these two functions.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/**
 * View binding of layout schools_menu_bottom_sheet: close, search, select all, the subscription
 * row's list, the schools list and apply.
 */
class SchoolsMenuBottomSheetBinding private constructor(
    val root: View,
    val closeButton: ImageButton,
    val searchEditText: EditText,
    val selectAllImage: ImageView,
    val selectAllText: TextView,
    val subscriptionMenuRecyclerView: RecyclerView,
    val schoolsRecyclerView: RecyclerView,
    val applyFiltersText: TextView,
) {

    companion object {
        /**
         * Each findViewById call takes its view type from the constructor parameter it fills, so
         * every id must name a view of that class in the layout.
         */
        @JvmStatic
        fun bind(view: View): SchoolsMenuBottomSheetBinding = SchoolsMenuBottomSheetBinding(
            view,
            view.findViewById(R.id.closeButton),
            view.findViewById(R.id.searchEditText),
            view.findViewById(R.id.selectAllImage),
            view.findViewById(R.id.selectAllText),
            view.findViewById(R.id.subscriptionMenuRecyclerView),
            view.findViewById(R.id.schoolsRecyclerView),
            view.findViewById(R.id.applyFiltersText),
        )

        /**
         * Even when not attaching, the parent supplies the layout parameters for the inflated
         * root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SchoolsMenuBottomSheetBinding =
            bind(inflater.inflate(R.layout.schools_menu_bottom_sheet, parent, attachToParent))
    }
}
