/*
 * Carries one list row's views, so its adapter fills them without looking them up again; avatar
 * only casts flagImage, so reading it throws ClassCastException unless that view is an ImageView.
 */
package D2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branelor.app.R

/**
 * View binding of a list row, built by its adapter from the views it looks up; [kind] names the
 * row layout. Kind 5 is a country row of the country code selector (item_country_code): the
 * [radioButton] shows the calling code and whether the country is chosen, [flagImage] its flag and
 * [nameText] its name. Kind 6 is a ward row of the rooms menu (ward_item, see [bind]): the
 * [avatar] (in [flagImage]'s place) and [nameText]; it has no radio button ([radioButton] is the
 * row itself).
 */
class WardItemBinding(
    val kind: Int,
    val rootView: View,
    val radioButton: View,
    val flagImage: View,
    val nameText: TextView,
) {
    /** The row's root view. */
    val root: View get() = rootView

    /** The ward's picture (kind 6). */
    val avatar: ImageView get() = flagImage as ImageView

    /**
     * bind passes the row view as both root and radio button; both ids must exist in the layout,
     * because a missing one gives null for a non-null parameter.
     */
    companion object {
        /** A ward row (kind 6) over the inflated ward_item [view]. */
        @JvmStatic
        fun bind(view: View): WardItemBinding =
            WardItemBinding(6, view, view, view.findViewById(R.id.avatar), view.findViewById(R.id.nameText))
    }
}
