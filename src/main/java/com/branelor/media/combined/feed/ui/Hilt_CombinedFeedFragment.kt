/*
 * Runs the combined feed screen's view setup for its subclass and shows news articles that the
 * view model emits: the subclass supplies the layout, view model and setup steps, and this base
 * calls them once the view exists and opens a details sheet per news event.
 */
package com.branelor.media.combined.feed.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import base.BaseViewModel
import base.BindingFragment
import base.collectWhenStarted
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.model.NewsUI
import databinding.CombinedFeedBinding

/**
 * Base of [CombinedFeedFragment], written by hand in place of Hilt's generated one: view models
 * come from the host activity's factory (the application's graph); the fragment's layout is
 * inflated and bound, then the fragment makes its adapter, sets up the binding and its listeners.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_CombinedFeedFragment<B : ViewDataBinding> : BindingFragment<B>({ CombinedFeedBinding.bind(it) as B }) {

    abstract val viewModel: BaseViewModel

    abstract fun getLayoutResId(): Int

    abstract fun initAdapter()

    abstract fun setupBinding()

    abstract fun setListeners()

    override fun bindingLayoutId() = getLayoutResId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is made first: setupBinding attaches it to the list.
        initAdapter()
        setupBinding()
        setListeners()
        // A news article opened from the feed shows its details over this screen, once per tap.
        viewModel.uiEvents.collectWhenStarted(viewLifecycleOwner) { event ->
            (event as? NewsUI)?.let(::launchNewsDetailsDialog)
        }
    }

    /** Opens [news] in the details sheet, over this screen. */
    fun launchNewsDetailsDialog(news: NewsUI) {
        // A sheet already shown under this tag means one is open, so a second event does nothing.
        if (childFragmentManager.findFragmentByTag(NEWS_DETAILS_TAG) != null) return
        NewsDetailsDialogFragment().apply {
            // bundleOf accepts the article only as a Parcelable or Serializable value; arguments
            // survive the sheet being recreated.
            arguments = bundleOf("newsArticle" to news)
        }.show(childFragmentManager, NEWS_DETAILS_TAG)
    }

    private companion object {
        const val NEWS_DETAILS_TAG = "news_details"
    }
}
