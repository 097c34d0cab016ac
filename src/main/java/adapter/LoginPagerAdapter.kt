/*
 * Gives the sign-in pager a fresh page fragment per position, taken from an ordered list of
 * constructors. The list's size is the page count, so tab order and page count both follow that
 * list.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment

/**
 * The sign-in screen's pages, one a tab, owned by the screen's child fragment manager: phone
 * sign-in first, then user name and password sign-in.
 */
class LoginPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {

    /** Builders of the pages, in tab order. */
    private val pages: List<() -> Fragment> = listOf(
        // First page: phone number and code.
        ::LoginPhoneFragment,
        // Second page: user name and password.
        ::LoginUserPasswordFragment,
    )

    override fun getItemCount(): Int = pages.size

    /**
     * Each call builds a new fragment; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = pages[position]()
}
