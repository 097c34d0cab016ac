package D2

import android.view.View

/**
 * View binding of a list row, built by its adapter from the views it looks up; [kind] names the
 * row layout. Kind 5 is a country row of the country code selector (item_country_code): the
 * [radioButton] shows the calling code and whether the country is chosen, [flagImage] its flag and
 * [nameText] its name.
 */
class WardItemBinding(
    val kind: Int,
    val rootView: View,
    val radioButton: View,
    val flagImage: View,
    val nameText: View,
)
