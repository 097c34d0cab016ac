/*
 * Gives the behavior screens a fixed setup. The subclass names its layout and view model, and once
 * the view is created its list is set up before its other views.
 */
package com.branelor.pbis.behavior

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import base.BaseViewModel
import base.BindingFragment

/**
 * Base of the behavior screens' hand-written Hilt_* bases: view models come from the host
 * activity's factory (the application's graph); the screen's layout is inflated and bound with
 * [bind], then the screen sets up its list and its views.
 */
abstract class BehaviorBaseFragment<B : ViewDataBinding>(bind: (View) -> B) : BindingFragment<B>(bind) {

    abstract val layoutId: Int

    abstract val viewModel: BaseViewModel

    abstract fun setUpViews()

    open fun setUpRecyclerView() {}

    override fun bindingLayoutId() = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is ready before setUpViews runs; screens without a list keep the empty default.
        setUpRecyclerView()
        setUpViews()
    }
}
