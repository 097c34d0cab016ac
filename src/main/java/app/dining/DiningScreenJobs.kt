/*
 * Must run once the fragment has a view, because it reads viewLifecycleOwner. Every observer and
 * job here is tied to the view's lifecycle, so the set ends with the view and a call for a new
 * view starts a fresh set. Selection flows one way from selectedTabId to the tab bar, and taps
 * flow back through DiningUiLambda case 3. Each DiningUiLambda case is created once per call and
 * reused by its observer.
 */
package app.dining

import androidx.lifecycle.U_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import com.branelor.media.dining.ui.DiningFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import livefeed.model.Event
import model.DiningMenuItem
import model.DiningTabItem
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Starts the dining screen's jobs beside the fragment's own observers: the selected section's tabs
 * ([DiningUiLambda] 0 takes them from the section, they are shown in the tabs bar, and a tapped tab
 * lists its menus through [DiningUiLambda] 3), the location filter's icon ([DiningUiLambda] 1, no
 * location selected), the disclaimer button ([DiningMenuLoader], then [DiningUiLambda] 2), the
 * content's visibility by load state ([DiningFlowCollector]) and the first menu's details.
 */
fun DiningFragment.startDiningJobs() {
    // Observers use the view's owner, not the fragment's, so they end with the view and do not
    // pile up when the view is recreated.
    val owner = viewLifecycleOwner
    val sectionUpdate = DiningUiLambda(this, 0)
    // A null section is skipped, so case 0 only ever receives a section.
    viewModel.currentSection.observe(owner) { section ->
        if (section != null) sectionUpdate.invoke(section)
    }
    viewModel.diningTabItemList.observe(owner) { items -> showDiningTabs(items) }
    viewModel.selectedTabId.observe(owner) { tabId -> showSelectedTab(tabId) }
    val tabSelection = DiningUiLambda(this, 3)
    // Each tab carries its id as its tag, set in showDiningTabs; a tab without a Long tag is
    // ignored.
    binding.tabsDining.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            (tab.tag as? Long)?.let { tabSelection.invoke(it) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    })
    // Runs once at start with null, so the filter icon begins in its no-location state.
    DiningUiLambda(this, 1).invoke(null)
    val disclaimerUpdate = DiningUiLambda(this, 2)
    // The block runs once the LiveData has an active observer, which means the view is started,
    // and each value it emits goes to case 2.
    liveData<DiningMenuItem> { DiningMenuLoader(viewModel, U_2(this)) }
        .observe(owner) { item -> disclaimerUpdate.invoke(item) }
    viewModel.mutableDiningItems.observe(owner) { menu -> showMenuDetails(menu) }
    // The collector runs in the view's lifecycle scope, so it is cancelled when the view is
    // destroyed.
    owner.lifecycleScope.launch { DiningFlowCollector(this@startDiningJobs) }
}

/** Shows [items] (the section's tabs) in the tabs bar, the selected one selected; hides an empty bar. */
private fun DiningFragment.showDiningTabs(items: List<Any>) {
    val tabs = binding.tabsDining
    val selectedId = viewModel.selectedTabId.value
    tabs.removeAllTabs()
    // Entries that DiningTabItem.from returns null for are dropped, and only the entry whose id
    // equals selectedTabId is added as selected.
    items.mapNotNull { DiningTabItem.from(it) }.forEach { item ->
        tabs.addTab(tabs.newTab().setText(item.name).setTag(item.id), item.id == selectedId)
    }
    // Counts only the tabs actually added. For example, if from() drops all three items, tabCount
    // is 0 and the toolbar is hidden.
    binding.toolbarDining.visibility = if (tabs.tabCount > 0) android.view.View.VISIBLE else android.view.View.GONE
}

/** Marks the tab [tabId] selected in the tabs bar; none while all menus are listed. */
private fun DiningFragment.showSelectedTab(tabId: Long?) {
    val tabs = binding.tabsDining
    // Matches on the tag stored in showDiningTabs. A null tabId, or an id not in the bar, finds no
    // tab and clears the selection.
    val tab = (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) }.firstOrNull { it.tag == tabId }
    if (tab == null) {
        tabs.selectTab(null)
    } else if (!tab.isSelected) {
        // Only an unselected tab gets selected, so a repeated selectedTabId value changes nothing.
        tab.select()
    }
}

/** Shows [menu] (the first menu listed) in the details pane: its day and name, then its dishes. */
private fun DiningFragment.showMenuDetails(menu: Event?) {
    // A missing menu or start time leaves only the title line, and a null menu empties both texts.
    val day = menu?.startTime?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
    binding.tvDiningDetailsTitle.text = listOfNotNull(day, menu?.title).joinToString("\n")
    binding.tvDiningDetailsDescription.text = menu?.description.orEmpty()
}
