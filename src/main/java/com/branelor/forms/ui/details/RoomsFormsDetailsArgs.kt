/*
 * Reads the details screen's navigation argument back out of its Bundle.
 */
package com.branelor.forms.ui.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.forms.ui.models.FormItemUI

/** The class form a details screen shows, under "form" (as ActionRoomsFormsToFormDetails puts it). */
data class RoomsFormsDetailsArgs(val form: FormItemUI) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoomsFormsDetailsArgs {
            // The class loader is set so the Serializable form can be resolved; a missing form
            // fails requireNotNull with "no form".
            bundle.classLoader = FormItemUI::class.java.classLoader
            @Suppress("DEPRECATION")
            return RoomsFormsDetailsArgs(requireNotNull(bundle.getSerializable("form") as FormItemUI?) { "no form" })
        }
    }
}
