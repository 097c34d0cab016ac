/*
 * Shows a paged, searchable list of staff members with pull-to-refresh, backed by StaffViewModel.
 * The toolbar's search view is wired up the first time a menu item is clicked. From then on, each
 * changed query goes to searchStaff, which reloads the paged list. Paged data from the view model
 * is fed into the adapter, and the adapter's refresh state drives the refresh spinner. A section
 * change clears the selected category, and a cleared category empties the search field.
 */
package com.branelor.media.staff.ui

import kotlinx.coroutines.Job as f0_2
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import base.BaseViewModel
import base.collectWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentStaffBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import stafflist.StaffAdapter
import stafflist.StaffItemDecoration
import com.branelor.app.R

@AndroidEntryPoint
class StaffFragment : Hilt_StaffFragment<FragmentStaffBinding>() {
    private val viewModel: StaffViewModel by viewModels()
    lateinit var adapter: StaffAdapter

    private var searchView: SearchView? = null
    private var searchFilter: f0_2? = null
    private var menuItem: MenuItem? = null
    private var searchQuery: String = ""

    /**
     * Sets the lateinit adapter, so this must run before initViews or initObservers reads it.
     */
    override fun initAdapter() {
        adapter = StaffAdapter(viewModel)
    }

    override fun getLayoutId(): Int = R.layout.fragment_staff

    override fun initViews() {
        binding.viewModel = viewModel
        binding.rvStaff.adapter = adapter
        binding.rvStaff.addItemDecoration(StaffItemDecoration())
        binding.toolbar.setOnMenuItemClickListener { item ->
            menuItem = item
            // Listeners are attached only once; later menu clicks only update menuItem.
            if (searchView == null) {
                // If the action view is not a SearchView, searchView stays null and the next click
                // tries again.
                searchView = item.actionView as? SearchView

                searchView?.setOnCloseListener {
                    searchView?.setQuery("", false)
                    // Returning false keeps SearchView's default close behaviour after the query
                    // is cleared.
                    false
                }
                searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Submitting does nothing extra, because searching already happens on
                        // every text change.
                        return true
                    }

                    // Each new query lists the members that match it.
                    override fun onQueryTextChange(newText: String): Boolean {
                        // Repeated identical text is skipped, so the data source is not
                        // invalidated for no change.
                        if (searchQuery != newText) {
                            searchQuery = newText
                            viewModel.searchStaff(newText)
                        }
                        return true
                    }
                })
            }
            // Consumes the menu click.
            true
        }
    }

    override fun initObservers() {
        // The section value is ignored: any emitted section, including the one delivered when
        // observing starts, resets the selection to null.
        viewModel.currentSection.observe(viewLifecycleOwner) { _ ->
            viewModel.selectStaff(null)
        }

        viewModel.selection.collectWithLifecycle(viewLifecycleOwner) { category ->
            if (category == null) {
                searchView?.setQuery("", false)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when a newer PagingData arrives.
            viewModel.pagedStaff.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadStates ->
                binding.srlStaff.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }

        val layout = binding.srlStaff
        // The spinner is switched off at once; the loadStateFlow collector turns it back on while
        // the refresh load is in progress.
        layout.setOnRefreshListener {
            adapter.refresh()
            layout.isRefreshing = false
        }
    }

    override fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }
}
