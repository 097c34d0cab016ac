/*
 * Runs the dining screen's view setup for its subclass: the subclass gives the layout id, the view
 * model and four setup steps, which this base calls in a fixed order once the view exists, and
 * dismiss leaves the screen through navigation.
 */
package com.branelor.media.dining.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import base.BindingFragment
import com.branelor.media.dining.databinding.DialogDiningBinding

/**
 * Base of [DiningFragment], written by hand in place of Hilt's generated one: view models come from
 * the host activity's factory (the application's graph); the fragment's layout is inflated with its
 * binding, then the fragment makes its adapter, binds its view model, sets up its listeners and
 * observes its view model.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_DiningFragment<B : ViewDataBinding> : BindingFragment<B>({ DialogDiningBinding(it) as B }) {

    abstract val layoutId: Int

    abstract val baseViewModel: BaseViewModel

    abstract fun initAdapter()

    abstract fun setupListeners()

    abstract fun observeViewModel()

    abstract fun bindViewModel()

    override fun bindingLayoutId() = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        bindViewModel()
        setupListeners()
        observeViewModel()
    }

    /** Closes the dining screen (back to the previous one). */
    fun dismiss() {
        // Pops the current destination; the result saying whether anything was popped is ignored.
        findNavController().popBackStack()
    }
}
