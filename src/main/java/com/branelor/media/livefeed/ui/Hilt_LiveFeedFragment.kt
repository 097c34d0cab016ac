/*
 * Fixes the setup order for the live feed screen. BindingFragment binds the view through the
 * LiveFeedFragmentBinding lambda, whose result is cast to B unchecked, so B must match that
 * binding. The subclass supplies the layout and the steps run once the view exists.
 */
package com.branelor.media.livefeed.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import base.BaseViewModel
import base.BindingFragment
import databinding.LiveFeedFragmentBinding

/**
 * Base of [LiveFeedFragment], written by hand in place of Hilt's generated one: view models come
 * from the host activity's factory (the application's graph); the fragment's layout is inflated
 * and bound, then the fragment sets up its adapter, binds its view model and sets up its views.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_LiveFeedFragment<B : ViewDataBinding> : BindingFragment<B>({ LiveFeedFragmentBinding.bind(it) as B }) {

    abstract fun getLayoutResId(): Int

    abstract fun getBoundViewModel(): BaseViewModel

    abstract fun setupAdapter()

    abstract fun bindViewModel()

    abstract fun setupViews()

    override fun bindingLayoutId() = getLayoutResId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses can rely on this order: the adapter exists before bindViewModel runs, and
        // setupViews comes last.
        setupAdapter()
        bindViewModel()
        setupViews()
    }
}
