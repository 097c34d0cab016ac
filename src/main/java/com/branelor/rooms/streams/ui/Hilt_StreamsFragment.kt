/*
 * After the BindingFragment base has bound the view, onViewCreated runs bindViewModel, then
 * setupViews, then starts four view-scoped watchers; all of them stop with the view.
 */
package com.branelor.rooms.streams.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import base.BaseViewModel
import base.BindingFragment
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
@Suppress("UNCHECKED_CAST")
abstract class Hilt_StreamsFragment<B : ViewDataBinding> : BindingFragment<B>({ StreamsBinding.bind(it) as B }) {

    abstract val viewModel: BaseViewModel

    abstract fun getLayoutId(): Int

    abstract fun setupViews()

    abstract fun bindViewModel()

    // Supplies the layout id the base class inflates.
    override fun bindingLayoutId() = getLayoutId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        setupViews()
        // The stream's collectors run while the view is shown: the paged posts and their load
        // states (StreamsLifecycleCollector), the notifications prompt and post changes
        // (StreamsPermissionSetup), the unread badge and the class selection.
        val fragment = this as StreamsFragment
        // There are two separate launches, so each collector suspends on its own and neither waits
        // for the other.
        viewLifecycleOwner.lifecycleScope.launch { StreamsLifecycleCollector(fragment).invoke() }
        viewLifecycleOwner.lifecycleScope.launch { StreamsPermissionSetup(fragment).invoke() }
        fragment.streamsViewModel.getBadgesLiveData().observe(viewLifecycleOwner, StreamsBadgeLambda(fragment, 0)::invoke)
        // asLiveData collects currentClass only while the LiveData has an active observer; with
        // the view lifecycle owner, that is while the view is started.
        fragment.streamsViewModel.classesRepository.currentClass.map { it.item }.asLiveData()
            .observe(viewLifecycleOwner, StreamsBadgeLambda(fragment, 1)::invoke)
    }
}
