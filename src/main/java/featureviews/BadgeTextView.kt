/*
 * A text view whose badge count setter drives both its text and its visibility.
 */
package featureviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** An unread count: shows [badgeCount] as text, and hides itself while the count is zero. */
class BadgeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * The initializer skips the setter, so text and visibility stay untouched until the first
     * assignment; after that, 3 shows "3" and 0 hides the view.
     */
    var badgeCount: Int = 0
        set(value) {
            field = value
            text = value.toString()
            visibility = if (value != 0) VISIBLE else GONE
        }
}
