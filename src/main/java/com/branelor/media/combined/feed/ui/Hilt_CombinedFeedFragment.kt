package com.branelor.media.combined.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.media.news.ui.model.NewsUI
import databinding.CombinedFeedBinding

/**
 * Base of [CombinedFeedFragment], written by hand in place of Hilt's generated one: view models
 * come from the host activity's factory (the application's graph); the fragment's layout is
 * inflated and bound, then the fragment makes its adapter, sets up the binding and its listeners.
 */
abstract class Hilt_CombinedFeedFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    abstract val viewModel: BaseViewModel

    abstract fun getLayoutResId(): Int

    abstract fun initAdapter()

    abstract fun setupBinding()

    abstract fun setListeners()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutResId(), container, false)
        @Suppress("UNCHECKED_CAST")
        val binding = CombinedFeedBinding.bind(view) as B
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is made first: setupBinding attaches it to the list.
        initAdapter()
        setupBinding()
        setListeners()
        // A news article opened from the feed shows its details over this screen.
        (viewModel as? CombinedFeedViewModel)?.openedArticle?.observe(viewLifecycleOwner) { article ->
            article?.let(::launchNewsDetailsDialog)
        }
    }

    /** Opens [news] in the details sheet, over this screen. */
    fun launchNewsDetailsDialog(news: NewsUI) {
        if (childFragmentManager.findFragmentByTag(NEWS_DETAILS_TAG) != null) return
        NewsDetailsDialogFragment().apply {
            arguments = bundleOf("newsArticle" to news)
        }.show(childFragmentManager, NEWS_DETAILS_TAG)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private companion object {
        const val NEWS_DETAILS_TAG = "news_details"
    }
}
