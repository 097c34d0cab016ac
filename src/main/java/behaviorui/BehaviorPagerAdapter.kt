/*
 * Feeds ViewPager2 one page per TabItem, using each TabItem's fragment only as a template for
 * fresh pages.
 */
package behaviorui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import behaviormodel.TabItem

/** The behavior screen's pages, one per tab, in the tabs' order. */
class BehaviorPagerAdapter(fragment: Fragment, private val tabItems: List<TabItem>) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabItems.size

    /**
     * The template is never shown itself: a new instance of its class is made through its
     * no-argument constructor, which must exist. The new page gets a copy of the template's
     * arguments, so it cannot change the template's Bundle.
     */
    override fun createFragment(position: Int): Fragment = tabItems[position].fragment.let { template ->
        template.javaClass.getDeclaredConstructor().newInstance().also { page ->
            page.arguments = template.arguments?.let { Bundle(it) }
        }
    }
}
