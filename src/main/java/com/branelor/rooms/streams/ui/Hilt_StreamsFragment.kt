package com.branelor.rooms.streams.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import base.BaseViewModel
import databinding.StreamsBinding
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import streams.StreamsBadgeLambda
import streams.StreamsLifecycleCollector
import streams.StreamsPermissionSetup

/**
 * Base of [StreamsFragment], written by hand in place of Hilt's generated one: view models come
 * from the host activity's factory (the application's graph); the layout the fragment names is
 * inflated and bound, the binding gets the view model, then the fragment sets up its views and
 * the stream's collectors start.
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
        // The stream's collectors run while the view is shown: the paged posts and their load
        // states (StreamsLifecycleCollector), the notifications prompt and post changes
        // (StreamsPermissionSetup), the unread badge and the class selection.
        val fragment = this as StreamsFragment
        viewLifecycleOwner.lifecycleScope.launch { StreamsLifecycleCollector(fragment).invoke() }
        viewLifecycleOwner.lifecycleScope.launch { StreamsPermissionSetup(fragment).invoke() }
        fragment.streamsViewModel.getBadgesLiveData().observe(viewLifecycleOwner, StreamsBadgeLambda(fragment, 0)::invoke)
        fragment.streamsViewModel.classesRepository.currentClass.map { it.item }.asLiveData()
            .observe(viewLifecycleOwner, StreamsBadgeLambda(fragment, 1)::invoke)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
