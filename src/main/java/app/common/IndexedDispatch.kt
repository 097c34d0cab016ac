/*
 * Supplies each tab's label when a TabLayoutMediator attaches tabs to a pager, and picks the
 * labels by caseIndex. Only case 9 is handled, and any other index throws IllegalArgumentException
 * as soon as the first tab is configured.
 */
package app.common

import androidx.fragment.app.Fragment
import com.branelor.app.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * One tab-configuration callback serving several tab bars; [caseIndex] picks the bar and [target]
 * is the screen that holds it. Case 9: the forms screen's tabs, pending then completed.
 */
class IndexedDispatch(
    private val caseIndex: Int,
    private val target: Any?,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (caseIndex) {
            // Position 0 gets the pending label, and every other position, 1 included, gets
            // completed.
            9 -> {
                // target must be a Fragment here, or this cast throws ClassCastException.
                val fragment = target as Fragment
                tab.text = fragment.getString(
                    if (position == 0) R.string.rooms_forms_tab_pending else R.string.rooms_forms_tab_completed
                )
            }
            else -> throw IllegalArgumentException("No tabs for case $caseIndex")
        }
    }
}
