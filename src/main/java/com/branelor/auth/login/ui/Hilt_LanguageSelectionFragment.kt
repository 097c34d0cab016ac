/*
 * Gives the language screen its preferences from the application's component as it attaches.
 */
package com.branelor.auth.login.ui

import android.content.Context
import base.BaseApplication
import preferences.SharedPreferencesManager

/**
 * Base of [LanguageSelectionFragment], written by hand in place of Hilt's generated one: the same
 * base as [Hilt_LoginFragment] (view models from the host activity's factory, the view built in
 * L), and the screen's injected preferences come from the application's graph when it attaches.
 */
abstract class Hilt_LanguageSelectionFragment : Hilt_LoginFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, when the activity is available. It needs the application to
        // be a BaseApplication, and the cast below means only LanguageSelectionFragment may extend
        // this base.
        val component = (requireActivity().application as BaseApplication).component
        (this as LanguageSelectionFragment).languagePreferences =
            component.listProvider.get() as SharedPreferencesManager
    }
}
