package com.branelor.media.dining.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.media.dining.R
import com.branelor.media.dining.ui.DiningViewModel

/**
 * Binding of layout dialog_dining (the dining section), written by hand in place of the data
 * binding compiler's: the toolbar (its close action), the pull-to-refresh frame and the menus'
 * schedule. The layout binds no expressions to [dining].
 */
class DialogDiningBinding(root: View) : ViewDataBinding(0, root, null) {
    val tbDining: Toolbar = root.findViewById(R.id.tbDining)
    val srlDining: SwipeRefreshLayout = root.findViewById(R.id.srlDining)
    val rvSchedule: RecyclerView = root.findViewById(R.id.rvSchedule)

    var dining: DiningViewModel? = null

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
