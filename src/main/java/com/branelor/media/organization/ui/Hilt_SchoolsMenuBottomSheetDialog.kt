/*
 * Narrows the sheet's fragment callbacks to simpler hooks. The framework's three-argument
 * onCreateView and two-argument onViewCreated are sealed here and forward to the two- and
 * one-argument versions, dropping the saved state, so a subclass only builds its view and sets it
 * up.
 */
package com.branelor.media.organization.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of [SchoolsMenuBottomSheetDialog], written by hand in place of Hilt's generated one: view
 * models come from the host activity's factory (the application's graph), and the sheet builds
 * its view in [onCreateView] (inflater, container) and sets it up in [onViewCreated] (view).
 */
abstract class Hilt_SchoolsMenuBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * This getter calls requireActivity, so view models must not be requested before the sheet is
     * attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** Builds the sheet's view. */
    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    /** Sets up the sheet's view once it is built. */
    open fun onViewCreated(view: View) {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = onCreateView(inflater, container)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base setup in super runs before the subclass hook.
        onViewCreated(view)
    }
}
