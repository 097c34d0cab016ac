package com.branelor.rooms.streams.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel
import databinding.StreamsBinding

/**
 * Base of [StreamsFragment], written by hand in place of Hilt's generated one: view models come
 * from the host activity's factory (the application's graph); the layout the fragment names is
 * inflated and bound, the binding gets the view model, then the fragment sets up its views.
 */
abstract class Hilt_StreamsFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    abstract val viewModel: BaseViewModel

    abstract fun getLayoutId(): Int

    abstract fun setupViews()

    abstract fun bindViewModel()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        _binding = StreamsBinding.bind(view).also { it.lifecycleOwner = viewLifecycleOwner } as B
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
