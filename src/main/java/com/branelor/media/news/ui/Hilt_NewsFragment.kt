/*
 * Owns the news screen's data binding for the life of the view and runs the subclass's setup steps
 * in order once the view exists. It also supplies the activity's view model factory, a navigation
 * shortcut and a guarded way to open an article in the details sheet as a child fragment.
 */
package com.branelor.media.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import com.branelor.media.news.ui.model.NewsUI

/**
 * Base of [NewsFragment], written by hand in place of Hilt's generated one: view models come from
 * the host activity's factory (the application's graph); the layout the fragment names is
 * inflated with its data binding, which gets the view model, then the fragment starts collecting
 * the news and sets up its views.
 */
abstract class Hilt_NewsFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** The navigation controller this screen moves on with. */
    val navigator: NavController
        get() = findNavController()

    abstract fun getLayoutRes(): Int

    abstract fun getBaseViewModel(): BaseViewModel

    abstract fun collectNews()

    abstract fun setupViews()

    abstract fun bindViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<B>(inflater, getLayoutRes(), container, false)
        // The view's lifecycle owner stops LiveData bound in the layout from updating views after
        // onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        // The adapter setupViews attaches to the list is the one both collectors hand pages to.
        collectNews()
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment sits on
        // the back stack. Reading binding then throws until the next onCreateView.
        _binding = null
    }

    /** Opens [news] in the details sheet, over this screen. */
    fun launchNewsDetailsDialog(news: NewsUI) {
        // The tag check stops a second sheet from opening while one with this tag is already
        // attached.
        if (childFragmentManager.findFragmentByTag(NEWS_DETAILS_TAG) != null) return
        // The article is passed as a Serializable argument under the key newsArticle, and the
        // sheet must read it back under that key.
        NewsDetailsDialogFragment().apply {
            arguments = bundleOf("newsArticle" to news)
        }.show(childFragmentManager, NEWS_DETAILS_TAG)
    }

    private companion object {
        const val NEWS_DETAILS_TAG = "news_details"
    }
}
