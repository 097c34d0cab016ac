/*
 * Wires the filters sheet's buttons when constructed. Clear unchecks every chip locally. Apply
 * turns the checked chips into their child positions and passes them to the view model. Close asks
 * the view model to dismiss. Clicks made while [viewmodel] is null do nothing. The count view is
 * only looked up here and never set.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.branelor.app.R
import com.google.android.material.chip.ChipGroup
import filtering.FiltersViewModel

/**
 * Binding of layout filters_bottom_sheet (the filters sheet), written by hand in place of the data
 * binding compiler's: the chips of the offered filters, the count of checked ones, "clear" (unchecks
 * them all), "apply" and "close", the last two handed to [viewmodel].
 */
class FiltersBottomSheetBinding(root: View) : ViewDataBinding(0, root, null) {
    /** The binding's root view. */
    @JvmField
    val C: View = root
    val filtersChipGroup: ChipGroup = root.findViewById(R.id.filtersChipGroup)
    val clearFiltersTextview: TextView = root.findViewById(R.id.clearFiltersTextview)
    val selectionCountView: TextView = root.findViewById(R.id.selectionCountView)
    val applyFiltersButton: Button = root.findViewById(R.id.applyFiltersButton)
    val closeFiltersButton: Button = root.findViewById(R.id.closeFiltersButton)

    var viewmodel: FiltersViewModel? = null

    init {
        // Tags the root with this binding as ViewDataBinding expects.
        setRootTag(root)
        // Only the chips change; the view model hears nothing until apply is pressed.
        clearFiltersTextview.setOnClickListener { filtersChipGroup.clearCheck() }
        applyFiltersButton.setOnClickListener {
            // Example: chips A, B and C with B and C checked give positions 1 and 2; the positions
            // match the offered filters only if the chips were added in that order and the group
            // holds nothing else.
            val positions = filtersChipGroup.checkedChipIds.map { id ->
                filtersChipGroup.indexOfChild(filtersChipGroup.findViewById(id))
            }
            // A null view model makes apply do nothing.
            viewmodel?.applyFilters(positions)
        }
        closeFiltersButton.setOnClickListener { viewmodel?.dismiss() }
    }

    /** setLifecycleOwner */
    fun q(owner: LifecycleOwner?) = setLifecycleOwner(owner)

    /**
     * No generated expressions, so there is nothing to execute or report as pending.
     */
    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    /**
     * Reports no field change as handled, since no observable fields are registered.
     */
    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FiltersBottomSheetBinding =
            FiltersBottomSheetBinding(inflater.inflate(R.layout.filters_bottom_sheet, parent, attachToParent))
    }
}
