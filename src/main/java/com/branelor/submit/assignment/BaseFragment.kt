/*
 * Screens supply a layout id, their view model and two binding hooks. onCreateView pairs the
 * layout with a binding class, onViewCreated runs bindViewModel and then bindViews, and a
 * view-scoped coroutine passes each direction from navigationDirections to the nav controller.
 */
package com.branelor.submit.assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import base.BaseViewModel
import com.branelor.submit.R
import databinding.PreviewGoogleClassroomBinding
import databinding.SubmissionHistoryBinding

/**
 * Base of the assignment screens' data-bound fragments: view models come from the host activity's
 * factory; the layout the screen names is inflated with its binding, the screen binds its view
 * model, then sets up its views, and goes where its view model asks.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    /**
     * Every view model these screens get by default is built by the activity's factory and kept in
     * the fragment's own store.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    abstract fun getLayoutId(): Int

    abstract fun bindViews()

    /**
     * Unlike bindViews, this hook is optional: screens with nothing to bind need not override it.
     */
    open fun bindViewModel() {}

    abstract fun getBaseViewModel(): BaseViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        // Only two layouts have a binding here; any other id throws IllegalStateException from
        // error(), so a new screen needs its own branch.
        val binding: ViewDataBinding = when (getLayoutId()) {
            R.layout.preview_google_classroom -> PreviewGoogleClassroomBinding(root)
            R.layout.submission_history -> SubmissionHistoryBinding(root)
            else -> error("no binding for layout ${getLayoutId()}")
        }
        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        @Suppress("UNCHECKED_CAST")
        _binding = binding as B
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        bindViews()
        // The destinations the view model asks for are followed while the view shows.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection ends with the view's scope, and each direction is navigated on the main
            // thread.
            getBaseViewModel().navigationDirections.collect { findNavController().navigate(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
