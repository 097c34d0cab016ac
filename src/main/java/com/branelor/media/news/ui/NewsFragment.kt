/*
 * Shows the paged news list and ties it to NewsViewModel. Paging data from the view model's flow
 * is submitted to the adapter for as long as the view lifecycle lasts. A section change, the
 * toolbar's refresh item and a swipe reload the list. A non-null selected article opens its
 * details dialog, and the adapter's load states drive the empty state.
 */
package com.branelor.media.news.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import base.BaseViewModel
import com.branelor.media.news.R
import com.branelor.media.news.databinding.NewsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import M7.NewsAdapter
import M7.NewsEmptyStateCoroutine
import androidx.fragment.app.f_2
import decorations.DrawableItemDecoration

class NewsFragment : Hilt_NewsFragment<NewsBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Scoped to this fragment, so the view model and its cachedIn paging flow outlive recreation
     * of the view.
     */
    val viewModel by viewModels<NewsViewModel>()
    lateinit var newsAdapter: NewsAdapter

    override fun getLayoutRes() = R.layout.news

    override fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }

    override fun collectNews() {
        newsAdapter = NewsAdapter(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous submitData when a newer PagingData arrives.
            viewModel.newsPagingFlow.collectLatest {
                newsAdapter.submitData(it)
            }
        }
    }

    override fun setupViews() {
        viewModel.currentSection.observe(viewLifecycleOwner, Observer {
            // Each emitted section reloads the list through the adapter, so newsAdapter must
            // already be assigned when this observer fires.
            newsAdapter.refresh()
        })

        val newsDecoration = DrawableItemDecoration(requireContext())
        val drawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_medium)

        // When the drawable cannot be found, no divider is set here.
        if (drawable != null) {
            newsDecoration.divider = drawable
        }

        newsAdapter = NewsAdapter(viewModel)
        binding.recyclerviewNews.apply {
            adapter = newsAdapter
            addItemDecoration(newsDecoration)
        }

        binding.toolbarNews.menu
        binding.toolbarNews.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.refresh -> {
                    newsAdapter.refresh()
                }
            }

            // Returning false reports the item as not consumed.
            false
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.newsPagingFlow.collectLatest {
                newsAdapter.submitData(it)
            }
        }

        // A null selection opens nothing.
        viewModel.selectedNewsLiveData.observe(viewLifecycleOwner, Observer { selectedNews ->
            selectedNews?.let {
                launchNewsDetailsDialog(it)
            }
        })

        // Pulling the list down reloads it; once a load is over, an empty list shows its text.
        binding.swipeRefresh.setOnRefreshListener(f_2(12, binding.swipeRefresh, this))
        val emptyState = NewsEmptyStateCoroutine(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // A newer load state cancels the handling of the previous one if that handling is
            // still running.
            newsAdapter.loadStateFlow.collectLatest { emptyState(it) }
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }
}
