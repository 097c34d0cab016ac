/*
 * Shows a bottom sheet of filter chips. One chip is inflated per IdName in the arguments, in array
 * order, and the chip whose id matches the selected-id argument is checked. A chip-group listener
 * keeps the clear control's enabled state and the count label in step with the number of checked
 * chips. Either of two view-model observables dismisses the dialog, and the sheet opens fully
 * expanded with the collapsed state skipped.
 */
package com.branelor.app.filters

import com.google.android.material.bottomsheet.BottomSheetDialog as g_2
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FilterChipTemplateBinding
import databinding.FiltersBottomSheetBinding
import filtering.FiltersViewModel
import javax.inject.Inject
import models.IdName
import util.Extensions

class FiltersBottomSheetDialog : Hilt_FiltersBottomSheetDialog() {
    @get:JvmName("viewModelByDelegate") private val viewModel by viewModels<FiltersViewModel>()
    lateinit var binding: FiltersBottomSheetBinding

    @Inject lateinit var filterRepository: (Nothing) -> Any?

    @Inject lateinit var filterNavigator: () -> Any?

    override fun L(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // The layout is inflated without attaching it to container; the returned root view is what
        // the caller adds.
        binding = FiltersBottomSheetBinding.inflate(
            inflater,
            container,
            false,
        )
        binding.q(z())
        binding.viewmodel = getViewModel()
        return binding.C
    }

    override fun W(view: View) {
        // A missing ARG_FILTERS makes this cast throw, and the unchecked cast assumes every
        // element is an IdName.
        val filters = b0().getSerializable(ARG_FILTERS) as Array<IdName>
        val inflater = LayoutInflater.from(c0())
        for (filter in filters) {
            // Chips are added in array order, so a chip's child index equals its filter's index;
            // the selection lookup below relies on this.
            val chipBinding = FilterChipTemplateBinding.inflate(inflater, binding.filtersChipGroup, false)
            chipBinding.name = filter.name
            binding.filtersChipGroup.addView(chipBinding.C)
        }

        binding.filtersChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            checkedIds.count().apply {
                // Example: two checked chips enable the clear control and show "2"; zero checked
                // chips disable it and show "0".
                binding.clearFiltersTextview.isEnabled = this > 0
                binding.selectionCountView.text = this.toString()
            }
        }

        val selectedFilterId = b0().getLong(ARG_SELECTED_FILTER_ID)
        // If no filter has the id, indexOfFirst returns -1, getChildAt(-1) returns null, and
        // nothing is checked.
        if (Extensions.isValidId(selectedFilterId)) {
            val filterIndex: Int = filters.indexOfFirst { it.id == selectedFilterId }
            binding.filtersChipGroup.getChildAt(filterIndex)?.apply {
                binding.filtersChipGroup.check(id)
            }
        }

        // dialog can be null when an event arrives, and dismissal is then skipped.
        getViewModel().filtersOnDismiss.e(
            z(),
        ) { dialog?.dismiss() }
        getViewModel().hmFilteredEvent.e(
            z(),
        ) { dialog?.dismiss() }
    }

    override fun m0(savedInstanceState: Bundle?): Dialog {
        val dialog = super.m0(savedInstanceState)
        val bottomSheetDialog = dialog as g_2
        // The sheet view exists only once the dialog is shown, so expansion is applied in the show
        // listener; if the view is not found, the sheet keeps its default state.
        dialog.setOnShowListener {
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
        return dialog
    }

    fun getViewModel(): FiltersViewModel {
        return viewModel
    }

    companion object {
        const val defaultFilterFlags: Int = 0

        private const val ARG_FILTERS = "filters"
        private const val ARG_SELECTED_FILTER_ID = "selected_filter_id"
    }
}
