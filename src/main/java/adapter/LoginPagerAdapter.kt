package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The sign-in screen's pages, one a tab, owned by the screen's child fragment manager. The pages
 * (phone and user name sign-in) are fragments of their own that are not in this build yet; until
 * they are added to [pages], the pager shows none.
 */
class LoginPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {

    /** Builders of the pages, in tab order. */
    private val pages: List<() -> Fragment> = emptyList()

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]()
}
