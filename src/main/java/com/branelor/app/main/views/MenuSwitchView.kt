/*
 * Wraps SwitchCompat so that a listener can veto a toggle and code can set the state without
 * notifying it; the reverting flag keeps those flips made by the view itself from reaching the
 * listener.
 */
package com.branelor.app.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.SwitchCompat

/**
 * The main screen's top-bar switches: the school / classes (rooms) switch and the profile switch.
 * The listener gets the new checked state and the switch; when it returns true the switch goes
 * back to its former state.
 */
class MenuSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwitchCompat(context, attrs) {

    /**
     * True only while the view itself changes the state, so that change is not reported.
     */
    private var reverting = false

    /** Calls [listener] on every change of the checked state made by the user or the code. */
    fun setSwitchChangedListener(listener: (Boolean, View) -> Boolean) {
        setOnCheckedChangeListener { view, isChecked ->
            if (reverting) return@setOnCheckedChangeListener
            if (listener(isChecked, view)) {
                reverting = true
                // Flipping back fires the change listener again; reverting makes that call return
                // at once.
                this.isChecked = !isChecked
                reverting = false
            }
        }
    }

    /** Shows the classes (rooms) side as selected when [enabled], the school's otherwise. */
    fun setRoomsEnabled(enabled: Boolean) {
        // Applies only a real change, and without calling the listener, so syncing from state
        // never causes a veto.
        if (isChecked != enabled) {
            reverting = true
            isChecked = enabled
            reverting = false
        }
    }
}
