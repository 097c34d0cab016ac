/*
 * Taps are timed with elapsedRealtime, so changes to the wall clock do not shift the interval.
 */
package utils

import android.os.SystemClock
import android.view.View

/** A click listener that runs [onClick] for a tap, and ignores taps that follow it within [interval] ms. */
class DebouncedClickListener(
    private val onClick: (View) -> Unit,
    private val interval: Long = 600L,
) : View.OnClickListener {

    private var lastClick: Long? = null

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        // Ignored taps do not move lastClick. With 600 ms, taps at 1000, 1400 and 1700 run at 1000
        // and 1700 only.
        if (last != null && now - last < interval) return
        lastClick = now
        onClick.invoke(view)
    }
}
