/*
 * Looks up the dining screen's views once from the inflated root and keeps them as fields for the
 * fragment's code. Each lookup is assigned to a non-null type, so a view missing from the layout
 * fails at construction.
 */
package com.branelor.media.dining.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import databinding.HandWrittenBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.branelor.media.dining.R
import com.branelor.media.dining.ui.DiningViewModel

/**
 * Binding of layout dialog_dining (the dining section), written by hand in place of the data
 * binding compiler's: the toolbar (its close action), the tabs bar (the section's tabs and the
 * location filter), the pull-to-refresh frame with the content: the menus' schedule (also
 * [rvDiningFragment]) or the empty message, and below a separator the first menu's details with
 * the disclaimer button. The layout binds no expressions to [dining].
 */
class DialogDiningBinding(root: View) : HandWrittenBinding(root) {
    /**
     * Two toolbars are looked up under separate ids, tbDining and toolbarDining; both must be in
     * the layout.
     */
    val tbDining: Toolbar = root.findViewById(R.id.tbDining)
    val srlDining: SwipeRefreshLayout = root.findViewById(R.id.srlDining)
    val rvSchedule: RecyclerView = root.findViewById(R.id.rvSchedule)
    val toolbarDining: Toolbar = root.findViewById(R.id.toolbarDining)
    val tabsDining: TabLayout = root.findViewById(R.id.tabsDining)
    /**
     * clDiningFragment and clDiningFragmentDetails are typed as plain View, so callers get only
     * View's members for them.
     */
    val clDiningFragment: View = root.findViewById(R.id.clDiningFragment)
    val tvDiningFragmentNoPosts: TextView = root.findViewById(R.id.tvDiningFragmentNoPosts)
    val verticalSeparator: View = root.findViewById(R.id.verticalSeparator)
    val nsvDining: NestedScrollView = root.findViewById(R.id.nsvDining)
    val clDiningFragmentDetails: View = root.findViewById(R.id.clDiningFragmentDetails)
    val tvDiningDetailsTitle: TextView = root.findViewById(R.id.tvDiningDetailsTitle)
    val tvDiningDetailsDescription: TextView = root.findViewById(R.id.tvDiningDetailsDescription)
    val btnDisclaimer: Button = root.findViewById(R.id.btnDisclaimer)

    /** The menus' list: the same view as [rvSchedule]. */
    val rvDiningFragment: RecyclerView
        get() = rvSchedule

    /**
     * Only stored; no view in this class is filled from it.
     */
    var dining: DiningViewModel? = null
}
