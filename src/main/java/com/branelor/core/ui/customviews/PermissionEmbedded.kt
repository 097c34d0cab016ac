/*
 * Inflates a notification-permission card that holds a large and a small version, each with an
 * allow button and a not-now button. Every button is routed to a PermissionEmbeddedClickListener
 * built with this card and its own number. The two callbacks are plain properties that do nothing
 * until set, and the setters below only assign them, so the last call wins.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.ui.listeners.PermissionEmbeddedClickListener
import com.branelor.core.ui.R
import com.google.android.material.card.MaterialCardView

/**
 * Card embedded in a screen that asks the user to turn on notifications, with "Turn on" and
 * "Not now" buttons; a large version explains why, a small one is a single line.
 */
class PermissionEmbedded @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle,
) : MaterialCardView(context, attrs, defStyleAttr) {

    /** Called when the user declines, from either version. */
    var onNotNowTapped: () -> Unit = {}

    /** Called when the user asks for the permission prompt, from either version. */
    var onAskPromptTapped: () -> Unit = {}

    private val largeDialog: View
    private val smallDialog: View

    init {
        // Attached to this card, so the lookups below find its children and throw if an id is
        // missing from the layout.
        LayoutInflater.from(context).inflate(R.layout.view_permission_embedded, this, true)
        largeDialog = findViewById(R.id.permission_embedded_large)
        smallDialog = findViewById(R.id.permission_embedded_small)
        findViewById<View>(R.id.permission_embedded_not_now).setOnClickListener(PermissionEmbeddedClickListener(this, 0))
        findViewById<View>(R.id.permission_embedded_allow).setOnClickListener(PermissionEmbeddedClickListener(this, 1))
        findViewById<View>(R.id.permission_embedded_small_allow).setOnClickListener(PermissionEmbeddedClickListener(this, 2))
        findViewById<View>(R.id.permission_embedded_small_not_now).setOnClickListener(PermissionEmbeddedClickListener(this, 3))
    }

    /** Shows the one-line version when [small], else the one that explains. */
    fun setSmallDialog(small: Boolean) {
        // Exactly one version is visible after this call; before the first call both keep the
        // visibility the layout gives them.
        smallDialog.isVisible = small
        largeDialog.isVisible = !small
    }

    fun setOnAcceptClickListener(listener: () -> Unit) {
        onAskPromptTapped = listener
    }

    fun setOnCancelClickListener(listener: () -> Unit) {
        onNotNowTapped = listener
    }
}
