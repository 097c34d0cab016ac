/*
 * Adds one alias label after the inflated children of the bar, shown or hidden by
 * setOrganizationAlias.
 */
package com.branelor.app.main.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * The main screen's top bar: the views the layout puts in it, then the current organization's
 * short alias, shown once one is set.
 */
class MainToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val aliasView = TextView(context).apply { isVisible = false }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after inflation, so the label comes after the views the layout declares; it stays
        // hidden until a non-blank alias arrives.
        addView(aliasView)
    }

    /** Shows [alias] at the end of the bar; a null or blank alias hides it. */
    fun setOrganizationAlias(alias: String?) {
        // A blank alias such as " " is still written but stays hidden.
        aliasView.text = alias.orEmpty()
        aliasView.isVisible = !alias.isNullOrBlank()
    }
}
