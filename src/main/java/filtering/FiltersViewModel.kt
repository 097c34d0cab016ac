/*
 * Holds a filters sheet's state. The chip positions the user checked are mapped back to the
 * offered filters, which are read from saved state. The result, or a dismissal, is then published
 * on its events.
 */
package filtering

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.X_2
import models.IdName
import selection.SelectedFilter

/**
 * The filters sheet's state: the filters it offers (its "filters" argument) and the two events
 * that close it: the user applied a selection ([hmFilteredEvent], with the chosen filters) or
 * closed it without applying ([filtersOnDismiss]).
 */
class FiltersViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    val filtersOnDismiss = X_2<Unit>()

    val hmFilteredEvent = X_2<List<SelectedFilter>>()

    /** The offered filters, in chip order. */
    private val filters: List<IdName>
        get() = savedStateHandle.get<Array<*>>(ARG_FILTERS).orEmpty().filterIsInstance<IdName>()

    /** Applies the filters whose chips (by position) are checked; none checked clears the filters. */
    fun applyFilters(checkedPositions: List<Int>) {
        // Sorting the positions puts them in chip order, and positions past the list are dropped.
        // For example, checked [2, 0] with two filters yields only the filter at 0, sent as its id
        // string.
        hmFilteredEvent.value = checkedPositions.sorted()
            .mapNotNull { filters.getOrNull(it) }
            .map { SelectedFilter(it.id.toString()) }
    }

    /** Closes the sheet without applying. */
    fun dismiss() {
        filtersOnDismiss.value = Unit
    }

    private companion object {
        const val ARG_FILTERS = "filters"
    }
}
