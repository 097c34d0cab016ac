/*
 * Shows the student overview with pull-to-refresh. The first setup and every refresh gesture call
 * loadData, and the items of each state the view model emits replace the adapter's list; selection
 * survives reloads because the view model re-marks rows by id.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseViewModel
import behaviorui.OverviewAdapter
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.StudentOverviewBinding

@AndroidEntryPoint
class StudentOverviewFragment : Hilt_StudentOverviewFragment<StudentOverviewBinding>() {

    private val behaviorViewModel: BehaviorViewModel by viewModels()
    private lateinit var adapter: OverviewAdapter

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val layoutId: Int
        get() = R.layout.student_overview

    override val viewModel: BaseViewModel
        get() = behaviorViewModel

    override fun setUpViews() {
        adapter = OverviewAdapter(OverviewAdapter.DIFF_CALLBACK)
        behaviorViewModel.loadData()
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            behaviorViewModel.state.collect { state ->
                adapter.submitList(state.items)
            }
        }
        // A swipe only starts a new load; the new rows arrive through the state collector above.
        binding.srlStudentOverview.setOnRefreshListener { behaviorViewModel.loadData() }
        binding.rvStudentOverview.run {
            // The qualifier picks the fragment's adapter rather than the RecyclerView's own
            // adapter property inside run.
            adapter = this@StudentOverviewFragment.adapter
        }
    }
}
