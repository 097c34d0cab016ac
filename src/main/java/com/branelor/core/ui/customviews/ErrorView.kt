/*
 * Adds a retry button to a vertical layout and forwards each tap on it to whichever listener was
 * set last.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.branelor.core.ui.R

/** A failed load's message with a retry button, which calls the [Listener]. */
class ErrorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun interface Listener {
        fun onRetry()
    }

    /**
     * Null until setListener runs, so a tap before then does nothing.
     */
    private var listener: Listener? = null

    init {
        orientation = VERTICAL
        addView(Button(context).apply {
            // A fixed id lets the button be found by id from outside this class.
            id = R.id.errorRetry
            setText(R.string.documents_retry)
            setOnClickListener { listener?.onRetry() }
        })
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
