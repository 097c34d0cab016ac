/*
 * Hosts the behavior screen as a tab bar over a pager of child fragments. The tabs are overview
 * and activity log, with notes between them when the auth state allows notes. The fragment also
 * reloads the view model's data on each uiState value and announces the toolbar title and each
 * selected tab for accessibility. Each tab fragment gets its own view model through viewModels(),
 * separate from this one.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import base.BaseViewModel
import base.collectOnLifecycle
import behaviormodel.TabItem
import behaviorui.BehaviorPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.BehaviorBinding

@AndroidEntryPoint
class BehaviorFragment : Hilt_BehaviorFragment<BehaviorBinding>() {

    private val behaviorViewModel: BehaviorViewModel by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val layoutId: Int
        get() = R.layout.behavior

    override val viewModel: BaseViewModel
        get() = behaviorViewModel

    override fun setUpViews() {
        binding.behaviorToolbar.announceForAccessibility(getString(R.string.st_toolbar_title_pbis))

        // uiState changes with the user, the ward or the selected class, so each value collected
        // here starts a fresh loadData.
        behaviorViewModel.uiState.collectOnLifecycle(viewLifecycleOwner) {
            behaviorViewModel.loadData()
        }

        val tabItems = mutableListOf<TabItem>().apply {
            // The auth state is read once, at setup, so the tab list is not rebuilt if permissions
            // change later.
            if (behaviorViewModel.authRepository.authState.value.canSeeNotes()) {
                add(TabItem(R.string.st_tab_student_overview, StudentOverviewFragment()))
                add(TabItem(R.string.st_tab_student_notes, StudentNotesFragment()))
                add(TabItem(R.string.st_tab_activity_log, BehaviorActivityLogFragment()))
            } else {
                add(TabItem(R.string.st_tab_student_overview, StudentOverviewFragment()))
                add(TabItem(R.string.st_tab_activity_log, BehaviorActivityLogFragment()))
            }
        }

        binding.behaviorViewPager.run {
            adapter = BehaviorPagerAdapter(this@BehaviorFragment, tabItems)
            // Swiping is turned off, so pages change only when a tab is tapped.
            isUserInputEnabled = false
        }
        // Titles are looked up by position in the same tabItems list the adapter pages through, so
        // both stay in the same order.
        TabLayoutMediator(binding.behaviorTabLayout, binding.behaviorViewPager) { tab, position ->
            tab.text = getString(tabItems[position].titleRes)
        }.attach()

        binding.behaviorTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.behaviorTabLayout.announceForAccessibility(tab.text)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    override fun setUpRecyclerView() {
        // Gives the layout's binding expressions the view model and a lifecycle to observe it
        // with.
        binding.viewModel = behaviorViewModel
        binding.lifecycleOwner = this
    }
}
