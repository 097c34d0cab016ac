/*
 * Formats an unread count into a centered text badge; callers pass raw counts and the view caps
 * what it shows.
 */
package com.branelor.app.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A small count badge (unread items); it shows "99+" above 99 and nothing for 0. */
class BadgeCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
    }

    /** Shows [count]; a count of 0 or less leaves the badge empty. */
    fun setBadgeCount(count: Int) {
        text = when {
            count <= 0 -> ""
            // So 100 or 250 shows "99+" and 99 shows "99"; a negative count shows nothing, as zero
            // does.
            count > 99 -> "99+"
            else -> count.toString()
        }
    }
}
