/*
 * Sends the sheet's lifecycle hooks to short-named methods that subclasses override. After the
 * view is set up, it wires the view model's two events to the function fields the opening screen
 * gave. Applied filters go to filterRepository, and a dismissal goes to filterNavigator. Both
 * deliveries are skipped when a lateinit field was never set, so a sheet that the system opens
 * again does not crash.
 */
package com.branelor.app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import selection.SelectedFilter

/**
 * Base of [FiltersBottomSheetDialog], written by hand in place of Hilt's generated one: the sheet
 * builds its view in [L], sets it up in [W] and builds its dialog in [m0]; the fragment calls it
 * makes go by their short names here. The sheet's function fields are given by the screen that
 * opens it: the filters the user applies go to [FiltersBottomSheetDialog.filterRepository], a close
 * without applying to [FiltersBottomSheetDialog.filterNavigator].
 */
abstract class Hilt_FiltersBottomSheetDialog : BottomSheetDialogFragment() {

    /** Builds the sheet's view (onCreateView). */
    abstract fun L(inflater: LayoutInflater, container: ViewGroup?): View

    /** Sets up the built view (onViewCreated). */
    open fun W(view: View) {}

    /** Builds the sheet's dialog (onCreateDialog). */
    open fun m0(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)

    /**
     * Subclasses override L, W and m0 rather than the framework methods.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        L(inflater, container)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = m0(savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        W(view)
        // The cast ties this base to FiltersBottomSheetDialog; any other subclass throws
        // ClassCastException here.
        val sheet = this as FiltersBottomSheetDialog
        val viewModel = sheet.getViewModel()
        // Observed with viewLifecycleOwner, so the callbacks stop when the view is destroyed and
        // are added again for the next view.
        viewModel.hmFilteredEvent.observe(viewLifecycleOwner) { selected ->
            val onApplied = try {
                // Reading the field inside try lets an unset lateinit skip delivery instead of
                // crashing.
                sheet.filterRepository
            } catch (e: UninitializedPropertyAccessException) {
                // Opened again by the system after its opener was gone: nobody to hand them to.
                return@observe
            }
            // The field is not typed as a function of the filter list, so it is cast to one and
            // called with the applied filters.
            @Suppress("UNCHECKED_CAST")
            (onApplied as (List<SelectedFilter>) -> Any?)(selected)
        }
        // A dismissal without applying calls filterNavigator; an unset one is ignored in the same
        // way.
        viewModel.filtersOnDismiss.observe(viewLifecycleOwner) {
            try {
                sheet.filterNavigator()
            } catch (e: UninitializedPropertyAccessException) {
                // No opener to tell.
            }
        }
    }

    /** requireArguments() */
    fun b0(): Bundle = requireArguments()

    /** requireContext() */
    fun c0() = requireContext()

    /** getViewLifecycleOwner() */
    fun z(): LifecycleOwner = viewLifecycleOwner
}
