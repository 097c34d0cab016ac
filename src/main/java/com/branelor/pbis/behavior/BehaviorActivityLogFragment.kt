/*
 * Shows the activity log list. Setup builds a diff-based adapter, asks this fragment's own
 * BehaviorViewModel to load data, and copies the items of each emitted state into the adapter.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseViewModel
import behaviorui.ActivityLogAdapter
import com.branelor.app.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.BehaviorActivityLogBinding

@AndroidEntryPoint
class BehaviorActivityLogFragment : Hilt_BehaviorActivityLogFragment<BehaviorActivityLogBinding>() {

    private val behaviorViewModel: BehaviorViewModel by viewModels()
    private lateinit var adapter: ActivityLogAdapter

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val layoutId: Int
        get() = R.layout.behavior_activity_log

    override val viewModel: BaseViewModel
        get() = behaviorViewModel

    override fun setUpViews() {
        adapter = ActivityLogAdapter(ActivityLogAdapter.DIFF_CALLBACK)
        behaviorViewModel.loadData()
        // Collection pauses while the view is below STARTED and ends with the view's lifecycle, so
        // list updates never reach a destroyed view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            behaviorViewModel.state.collect { state ->
                adapter.submitList(state.items)
            }
        }
        binding.rvActivityLog.run {
            // The qualified name is needed because a plain adapter inside run would refer to the
            // RecyclerView's own property.
            adapter = this@BehaviorActivityLogFragment.adapter
        }
    }
}
