/*
 * Holds one observable value in an activity-scoped view model so that separate forms screens can
 * exchange it.
 */
package com.branelor.forms.ui

import androidx.lifecycle.S_2
import androidx.lifecycle.ViewModel

/** Shared by the activity's forms screens: [liveData] is the id of the form the user last sent. */
class RoomsFormsSharedViewModel : ViewModel() {
    @JvmField
    val liveData = S_2<String>()
}
