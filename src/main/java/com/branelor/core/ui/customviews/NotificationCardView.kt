/*
 * Holds the swipe settings of a notification card and hands the card to a
 * NotificationCardSwipeListener, which receives the card's touches from construction on.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import app.ui.listeners.NotificationCardSwipeListener
import com.google.android.material.card.MaterialCardView

/**
 * Card of an in-app notification that the user swipes sideways to dismiss: its parent (the card's
 * row) follows the finger and fades, and is flung off screen on a fast or long enough swipe.
 */
class NotificationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle,
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Whether the card can be swiped away; a card turned off holds still and takes no click. (Its
     * setter has another JVM name than View.setEnabled, which it would otherwise override.)
     */
    @set:JvmName("setSwipeEnabled")
    var enabled: Boolean = true

    /** Dragged fraction of the row's width up to which the row stays opaque. */
    var swipeAlphaStart: Float = 0.2f

    /** Dragged fraction of the row's width from which the row is fully transparent. */
    var swipeAlphaEnd: Float = 0.6f

    /** Release speed, in pixels per second, above which the swipe dismisses the row. */
    var velocityThreshold: Float = VELOCITY_THRESHOLD_DP * resources.displayMetrics.density

    /**
     * Set in init so the swipe handling is attached before any touch reaches the card; setting
     * another touch listener later replaces it.
     */
    init {
        setOnTouchListener(NotificationCardSwipeListener(this))
    }

    private companion object {
        /**
         * Converted to pixels once, at construction: at a density of 3 the threshold is 3000
         * pixels per second, and a later density change doesn't update it.
         */
        const val VELOCITY_THRESHOLD_DP = 1000f
    }
}
