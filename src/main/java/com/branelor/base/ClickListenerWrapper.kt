/*
 * Lets a plain Kotlin lambda serve where a View.OnClickListener is expected, and it ignores the
 * clicked view.
 */
package com.branelor.base

import android.view.View

/** A click listener that runs [onClick] on each click, whatever view was clicked. */
class ClickListenerWrapper(private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClick()
    }
}
