/*
 * Looks up the athletics screen's views once from the inflated root and keeps them as fields: the
 * app bar's toolbar and filter button, the pull-to-refresh frame and the list. viewModel is only
 * stored here; nothing in this class reads it.
 */
package com.branelor.media.athletics.databinding

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import databinding.HandWrittenBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.media.athletics.R
import com.branelor.media.athletics.ui.AthleticsViewModel
import com.google.android.material.appbar.AppBarLayout

/**
 * Binding of layout fragment_athletics (the athletics section), written by hand in place of the
 * data binding compiler's: the app bar with the toolbar and the filter button, the pull-to-refresh
 * frame and the list of games. The layout binds no expressions to [viewModel].
 */
class FragmentAthleticsBinding(root: View) : HandWrittenBinding(root) {
    val appBarLayout: AppBarLayout = root.findViewById(R.id.appBarLayout)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val filterButton: ImageButton = root.findViewById(R.id.filterButton)
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    var viewModel: AthleticsViewModel? = null
}
