package com.branelor.media.livefeed.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import com.branelor.media.livefeed.R
import base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.LiveFeedFragmentBinding
import kotlinx.coroutines.launch
import livefeed.list.LiveFeedAdapter
import livefeed.list.LiveFeedRefreshSuspend

@AndroidEntryPoint
class LiveFeedFragment : Hilt_LiveFeedFragment<LiveFeedFragmentBinding>() {

    val viewModel by activityViewModels<LiveFeedViewModel>()
    lateinit var liveFeedAdapter: LiveFeedAdapter

    override fun getLayoutResId() = R.layout.live_feed_fragment

    override fun getBoundViewModel(): BaseViewModel = viewModel

    override fun setupAdapter() {
        liveFeedAdapter = LiveFeedAdapter(viewModel)

        // Collecting on the view lifecycle scope stops submitting pages once the view is
        // destroyed, while the paging flow stays cached in the view model.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingFlow.collect {
                liveFeedAdapter.submitData(it)
            }
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun setupViews() {
        // Any emission of the current section, including the first one after the view is created,
        // reloads the paged list from the start.
        viewModel.currentSection.observe(
            viewLifecycleOwner,
            Observer {
                liveFeedAdapter.refresh()
            },
        )

        val itemDecorator =
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL,
            ).apply {
                // the divider drawable is only replaced when it resolves
                ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)?.let { setDrawable(it) }
            }
        binding.recyclerView.addItemDecoration(itemDecorator)
        binding.recyclerView.adapter = liveFeedAdapter

        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.update_feed_action -> {
                    // Refreshing from the menu returns true right away; loading progress is shown
                    // through the load state collector below.
                    viewLifecycleOwner.lifecycleScope.launch {
                        liveFeedAdapter.refresh()
                    }
                    true
                }
                else -> false
            }
        }

        // Pulling the list down reloads it; the load state collector below shows the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener {
            liveFeedAdapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            liveFeedAdapter.loadStateFlow.collect { loadStates ->
                binding.swipeRefreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }

        // Once a load is over, an empty list shows its text in place of the posts.
        viewLifecycleOwner.lifecycleScope.launch {
            LiveFeedRefreshSuspend(this@LiveFeedFragment).execute(this)
        }

        liveFeedAdapter.p {
            viewModel.selectFeed(feedId = it)
        }

        // A non-null selection navigates each time it is set; a null selection, as when the id
        // isn't found, does nothing. Back from a post, the list starts with none selected.
        viewModel.selectFeed(feedId = null)
        viewModel.selectedFeed.observe(
            viewLifecycleOwner,
            Observer { selectedFeed ->
                selectedFeed?.let {
                    findNavController()
                        .navigate(R.id.action_liveFeedFragment_to_liveFeedContentFragment)
                }
            },
        )
    }

    companion object {
        private const val defaultIndex = 0
    }
}
