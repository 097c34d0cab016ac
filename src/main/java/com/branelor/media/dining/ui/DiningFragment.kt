/*
 * Shows the dining menus in a dialog, with one adapter built from the view model and set on the
 * schedule list. Both of the view model's paging streams submit into that same adapter. Section
 * changes make it reload, while selected-event and disclaimer changes make it redraw. initAdapter
 * must run before setupListeners, because setupListeners reads the lateinit adapter.
 */
package com.branelor.media.dining.ui

import com.branelor.media.dining.databinding.DialogDiningBinding
import app.dining.DiningAdapter
import app.dining.startDiningJobs
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.branelor.media.dining.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import base.BaseViewModel

class DiningFragment : Hilt_DiningFragment<DialogDiningBinding>() {
    override val layoutId: Int = R.layout.dialog_dining
    val viewModel: DiningViewModel by viewModels()
    lateinit var diningAdapter: DiningAdapter

    override fun initAdapter() {
        diningAdapter = DiningAdapter(viewModel)
    }

    override fun setupListeners() {
        binding.rvSchedule.adapter = diningAdapter
        // Any toolbar item closes the dialog, and returning false leaves the click unconsumed.
        binding.tbDining.setOnMenuItemClickListener { _ ->
            dismiss()
            false
        }
        val srlDining = binding.srlDining
        srlDining.setOnRefreshListener {
            // The spinner is cleared at once rather than when the reload ends.
            srlDining.isRefreshing = false
            diningAdapter.refresh()
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            currentSection.observe(viewLifecycleOwner) { _ ->
                diningAdapter.refresh()
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // With collectLatest, a newer PagingData cancels the submit still running for the
                // older one.
                viewModel.diningItems.asFlow().collectLatest { result ->
                    diningAdapter.submitData(result)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // The pages are cached in the view model's scope, so a recreated view collects
                // them again without reloading.
                pagedDiningItems.collect { result ->
                    diningAdapter.submitData(result)
                }
            }

            // Rows are redrawn without reloading pages.
            selectedEvent.observe(viewLifecycleOwner) { _ ->
                diningAdapter.notifyDataSetChanged()
            }

            disclaimerState.observe(viewLifecycleOwner) { _ ->
                diningAdapter.notifyDataSetChanged()
            }
        }
        // Called only after every observer is registered.
        startDiningJobs()
    }

    override fun bindViewModel() {
        binding.dining = viewModel
    }

    override val baseViewModel: BaseViewModel
        get() = viewModel
}
