/*
 * Wraps an inflated feature_item view and looks up its three children once, when bind is called.
 */
package featureviews

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.branelor.app.R

/** View binding of layout feature_item: a feature's check box, title and unread badge. */
class FeatureItemBinding private constructor(val root: View) {
    val checkBox: CheckBox = root.findViewById(R.id.checkBox)
    val title: TextView = root.findViewById(R.id.title)
    /**
     * The layout's badge view must be a BadgeTextView.
     */
    val badge: BadgeTextView = root.findViewById(R.id.badge)

    companion object {
        @JvmStatic
        fun bind(view: View): FeatureItemBinding = FeatureItemBinding(view)
    }
}
