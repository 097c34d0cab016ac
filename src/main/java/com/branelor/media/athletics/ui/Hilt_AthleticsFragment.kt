/*
 * Runs the athletics screen's view setup in order and owns its filter flow: after the view exists
 * it binds the view model, sets up the views and starts loading filter options, and the filter
 * button turns those options into a filters sheet whose result is written back to
 * AthleticsViewModel.
 */
package com.branelor.media.athletics.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import base.BaseViewModel
import base.BindingFragment
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.athletics.databinding.FragmentAthleticsBinding
import models.IdName
import selection.SelectedFilter

/**
 * Base of [AthleticsFragment], written by hand in place of Hilt's generated one: view models come
 * from the host activity's factory (the application's graph); the fragment's layout is inflated
 * with its binding, which gets the view model, then the fragment sets up its views. The filter
 * button opens the filters sheet, whose chosen filters come back to the athletics view model.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_AthleticsFragment<B : ViewDataBinding> : BindingFragment<B>({ FragmentAthleticsBinding(it) as B }) {

    abstract fun getLayoutId(): Int

    abstract fun getBaseViewModel(): BaseViewModel

    abstract fun bindViewModel()

    abstract fun initViews()

    override fun bindingLayoutId() = getLayoutId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        initViews()
        (getBaseViewModel() as AthleticsViewModel).loadFilterOptions()
    }

    /** The toolbar has no actions of its own yet. */
    fun onMenuItemClick(@Suppress("UNUSED_PARAMETER") item: MenuItem): Boolean = false

    /**
     * Opens the filters sheet with the section's filters, the first chosen one checked; the filters
     * the user applies there narrow the list (the events of those filters, reloaded).
     */
    fun onFilterClick() {
        // A sheet already under this tag means one is open, so a second tap does nothing.
        if (childFragmentManager.findFragmentByTag(FILTERS_TAG) != null) return
        val viewModel = getBaseViewModel() as AthleticsViewModel
        // Options not yet loaded give an empty sheet; an id that is not a number becomes 0, so
        // "12" maps to 12 and "x1" to 0.
        val filters = viewModel.filterOptions.value.orEmpty()
            .map { IdName(it.id.toLongOrNull() ?: 0L, it.title) }.toTypedArray()
        val sheet = FiltersBottomSheetDialog()
        // With no filter chosen yet, the selected id passed is 0.
        sheet.arguments = bundleOf(
            "filters" to filters,
            "selected_filter_id" to (viewModel.filterIds.firstOrNull()?.toLongOrNull() ?: 0L),
        )
        // Stores the chosen ids, applies the filters, then calls onDateSelected again with the
        // selected date (empty when none), in that order.
        sheet.filterRepository = { selected: List<SelectedFilter> ->
            viewModel.filterIds = ArrayList(selected.map { it.id })
            viewModel.applyFilters(selected)
            viewModel.onDateSelected(viewModel.selectedDate.value.orEmpty())
        }
        sheet.filterNavigator = {}
        sheet.show(childFragmentManager, FILTERS_TAG)
    }

    private companion object {
        const val FILTERS_TAG = "athletics_filters"
    }
}
