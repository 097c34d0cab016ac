/*
 * Shows a paged, pull-to-refresh list of athletic events by feeding the view model's paging flow
 * into an AthleticsAdapter. All wiring happens in initViews, and each collector and observer is
 * tied to the view lifecycle. A swipe calls viewModel.refresh(), which flags isRefreshing. The
 * isRefreshing observer then calls adapter.refresh(), and the spinner follows the adapter's
 * refresh load state rather than the swipe itself.
 */
package com.branelor.media.athletics.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import base.BaseViewModel
import com.branelor.media.athletics.R
import com.branelor.media.athletics.databinding.FragmentAthleticsBinding
import com.branelor.media.athletics.ui.adapter.AthleticsAdapter
import dagger.hilt.android.AndroidEntryPoint
import decoration.RecyclerViewDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AthleticsFragment :
    Hilt_AthleticsFragment<FragmentAthleticsBinding>() {

    private val viewModel by viewModels<AthleticsViewModel>()
    private lateinit var adapter: AthleticsAdapter


    override fun getLayoutId(): Int = R.layout.fragment_athletics
    override fun getBaseViewModel(): BaseViewModel = viewModel
    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun initViews() {
        viewModel.currentSection.observe(viewLifecycleOwner) { section ->
        }

        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            onMenuItemClick(menuItem)
        }

        // The adapter is given the RecyclerView before it is attached as that view's adapter.
        adapter = AthleticsAdapter(viewModel).also { adapter ->
            adapter.recyclerView = binding.recyclerView
        }
        binding.recyclerView.addItemDecoration(RecyclerViewDecoration(24))
        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives, so only
            // the latest generation is shown.
            viewModel.pagingData.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only the refresh state drives the spinner, so loading further pages while scrolling
            // never shows it.
            adapter.loadStateFlow.collectLatest { loadStates ->
                binding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }

        // Only the second value of the pair triggers a reload, so the initial Pair(false, false)
        // does nothing when observation starts.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            if (isRefreshing.second) adapter.refresh()
        }
        viewModel.filteredEvents.observe(viewLifecycleOwner) { filteredEvents ->

        }
        viewModel.selectedDate.observe(viewLifecycleOwner) { selectedDate ->

        }
        viewModel.dates.observe(viewLifecycleOwner) { dates ->

        }
        viewModel.events.observe(viewLifecycleOwner) { allEvents ->

        }

        binding.filterButton.setOnClickListener {
            onFilterClick()
        }

        // Pull to refresh only while the header is fully expanded
        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            binding.swipeRefresh.isEnabled = verticalOffset == 0
        }

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
            // The spinner is cleared at once, and the load-state collector turns it back on when
            // the adapter's refresh load starts.
            binding.swipeRefresh.isRefreshing = false
        }
    }


}
