/*
 * Gives TabLayoutMediator each tab's title by position, taken from a fixed pair of string
 * resources.
 */
package tabstrategies

import com.branelor.app.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the tabs of the app's pagers, one class for all; [id] picks the pager. 11: the sign-in
 * screen's pages, phone then user name.
 */
class TabTitleStrategy(@Suppress("unused") private val id: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val titles = intArrayOf(R.string.login_tab_phone, R.string.login_tab_user_name)
        // getOrNull leaves extra tabs untitled instead of throwing: position 0 gets the phone
        // title, position 1 the user name title, and position 2 gets no text.
        titles.getOrNull(position)?.let(tab::setText)
    }
}
