/*
 * Looks up the toolbar, tabs and pager once, when the binding is constructed, and holds the
 * screen's view model.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.branelor.app.R
import com.branelor.pbis.behavior.BehaviorViewModel
import com.google.android.material.tabs.TabLayout

/**
 * Binding of layout behavior, written by hand in place of the data binding compiler's: the PBIS
 * toolbar, the tabs and the pager that shows one page per tab.
 */
class BehaviorBinding(root: View) : HandWrittenBinding(root) {
    val behaviorToolbar: Toolbar = root.findViewById(R.id.behaviorToolbar)
    val behaviorTabLayout: TabLayout = root.findViewById(R.id.behaviorTabLayout)
    val behaviorViewPager: ViewPager2 = root.findViewById(R.id.behaviorViewPager)

    /**
     * Only stored here; setting it triggers no binding work in this class.
     */
    var viewModel: BehaviorViewModel? = null

    companion object {
        /**
         * bind only wraps an existing view; no layout is inflated here.
         */
        @JvmStatic
        fun bind(view: View): BehaviorBinding = BehaviorBinding(view)
    }
}
