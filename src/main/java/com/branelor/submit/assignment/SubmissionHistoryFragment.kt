/*
 * Lists submission history rows. bindViews first creates the adapter around the view model and
 * then collects the view model's refreshList, handing each emitted list to the adapter. Because
 * the adapter is created before collection starts, the lateinit field is set before the first
 * emission. bindViewModel gives the view model to the layout binding.
 */
package com.branelor.submit.assignment

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseViewModel
import com.branelor.submit.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.SubmissionHistoryBinding
import kotlinx.coroutines.launch
import submission.history.SubmissionHistoryAdapter

@AndroidEntryPoint
class SubmissionHistoryFragment : BaseFragment<SubmissionHistoryBinding>() {

    val viewModel: SubmissionHistoryViewModel by viewModels()
    lateinit var adapter: SubmissionHistoryAdapter

    override fun getLayoutId(): Int {
        return R.layout.submission_history
    }

    override fun bindViews() {
        binding.root.announceForAccessibility(getString(R.string.submission_history_collapsing_toolbar_content_description))
        adapter = SubmissionHistoryAdapter(viewModel)
        binding.rvSubmission.adapter = adapter

        // The coroutine is tied to the view's lifecycle scope, so collection stops when the view
        // is destroyed.
        viewLifecycleOwner
            .lifecycleScope
            .launch {
                viewModel.refreshList.collect { adapter.submitList(it) }
            }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }
}
