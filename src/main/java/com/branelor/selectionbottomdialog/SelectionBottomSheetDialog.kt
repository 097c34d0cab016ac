/*
 * show() stores the title, the rows and the prior selection in plain fields and then shows the
 * sheet; onCreateView builds the views in code from those fields, one check box per row. Ticking a
 * box writes straight into that row's isSelected, and the button collects the checked rows by
 * index and hands them over. The adapter's s only hides and shows boxes that already exist.
 */
package com.branelor.selectionbottomdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import selection.SectionUi

/**
 * A bottom sheet that lists [items] with a check box each, the [selected] ones ticked, under a
 * [title]. Its button hands the rows ticked before and the rows ticked now to
 * [onSelectionChanged]; the caller dismisses the sheet, or shows an error in it with [showError].
 */
class SelectionBottomSheetDialog : BottomSheetDialogFragment() {

    private var title: String = ""
    private var items: List<SectionUi> = emptyList()
    private var selected: List<SectionUi> = emptyList()
    private var errorView: TextView? = null
    /**
     * boxes[i] is the box of items[i]; both lists are built in the same order, and both s and the
     * done button rely on that.
     */
    private var boxes: List<CheckBox> = emptyList()

    /** The rows shown. */
    val adapter = Rows()

    /**
     * Before the view exists, boxes is empty, so s does nothing; membership in shown uses
     * SectionUi's equals.
     */
    inner class Rows {
        /** Shows only the rows of [shown] (submitList, the short name the search watcher calls). */
        fun s(shown: List<SectionUi>) = boxes.forEachIndexed { i, box -> box.isVisible = items[i] in shown }
    }

    /** Called with the rows ticked when the sheet opened and the rows ticked now. */
    var onSelectionChanged: (List<SectionUi>, List<SectionUi>) -> Unit = { _, _ -> }

    /** Called with the first row picked. */
    var onSingleSelection: (SectionUi) -> Unit = {}

    /** Called when the selection is handed over with no row picked. */
    var onNothingSelected: (() -> Unit)? = null

    /** Called with every row picked. */
    var onMultiSelection: (List<SectionUi>) -> Unit = {}

    /** The rows ticked when the sheet opened. */
    val initSelectedItems: List<SectionUi>
        get() = selected

    private val viewModel: SelectionSheetViewModel by viewModels()

    @JvmName("sheetViewModel")
    fun getViewModel(): SelectionSheetViewModel = viewModel

    private var _doneBinding: SelectionDoneBinding? = null

    /** The sheet's done button; set between onCreateView and onDestroyView. */
    val doneBinding: SelectionDoneBinding
        get() = checkNotNull(_doneBinding) { "SelectionBottomSheetDialog has no view" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        // 16 dp in pixels, truncated: at density 2.625 it is 42.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply { text = title })
        val error = TextView(context).apply { isVisible = false }
        errorView = error
        root.addView(error)
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        boxes = items.map { item ->
            CheckBox(context).apply {
                text = item.label
                // The tick comes from the row's own isSelected flag, not from the selected list.
                isChecked = item.isSelected
                // The listener is set after isChecked, so the first tick does not fire it; from
                // then on, the caller's SectionUi objects change as the user ticks.
                setOnCheckedChangeListener { _, checked -> item.isSelected = checked }
            }.also { rows.addView(it) }
        }
        root.addView(ScrollView(context).apply { addView(rows) })
        root.addView(MaterialButton(context).also { _doneBinding = SelectionDoneBinding(it) }.apply {
            setText(android.R.string.ok)
            setOnClickListener {
                // A shown error is cleared on each press; the caller can show a new one through
                // showError.
                error.isVisible = false
                // Example: for rows A, B and C with B and C ticked, the call is
                // onSelectionChanged(selected, [B, C]), in row order.
                onSelectionChanged(selected, items.filterIndexed { i, _ -> boxes[i].isChecked })
            }
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rows are held by this instance only: a sheet recreated without them closes.
        if (items.isEmpty()) dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        errorView = null
        _doneBinding = null
        super.onDestroyView()
    }

    /** Shows an error above the rows: the string [messageRes] when given and known, else [message]. */
    fun showError(message: String, messageRes: Int?) {
        errorView?.apply {
            // An id that getString cannot resolve throws, the throw is caught, and the plain
            // message is shown instead; with no view, errorView is null and nothing happens.
            text = messageRes?.let { runCatching { getString(it) }.getOrNull() } ?: message
            isVisible = true
        }
    }

    companion object {
        /**
         * The tag the sheet is added under, so it can be found in the fragment manager.
         */
        private const val TAG = "SelectionBottomSheetDialog"

        /** Shows a sheet titled [title] listing [items], with [selected] ticked. */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<SectionUi>,
            selected: Array<SectionUi>,
        ): SelectionBottomSheetDialog = SelectionBottomSheetDialog().apply {
            this.title = title
            // toList copies the arrays, but the SectionUi objects themselves are shared with the
            // caller.
            this.items = items.toList()
            this.selected = selected.toList()
            // show() commits the transaction, so the fields above must be set first; the view is
            // built later, from them.
            show(fragmentManager, TAG)
        }
    }
}

/** The state of a [SelectionBottomSheetDialog]: whether several rows may be ticked (they may). */
class SelectionSheetViewModel : ViewModel() {
    val canHaveMultipleSelected = MutableLiveData(true)
}

/** The done button of a [SelectionBottomSheetDialog]. */
class SelectionDoneBinding(val doneButton: MaterialButton)
