/*
 * The BindingFragment base is handed FragmentViewAssignmentBinding through an unchecked cast to B,
 * and its layout comes from getLayoutId(). onViewCreated then runs bindViewModel before setUpViews
 * and follows navigationDirections.
 */
package com.branelor.submit.assignment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import base.BindingFragment
import base.FragmentViewModel
import databinding.FragmentViewAssignmentBinding

/**
 * Base of [ViewAssignmentFragment], written by hand in place of Hilt's generated one: view models
 * come from the host activity's factory; the screen's layout is inflated with its binding, then the
 * screen binds its view model and sets up its views, and goes where its view model asks.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_ViewAssignmentFragment<B : ViewDataBinding> : BindingFragment<B>({ FragmentViewAssignmentBinding(it) as B }) {

    abstract fun getViewModel(): FragmentViewModel

    abstract fun getLayoutId(): Int

    abstract fun setUpViews()

    abstract fun bindViewModel()

    // Links the base class's layout hook to getLayoutId.
    override fun bindingLayoutId(): Int = getLayoutId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        setUpViews()
        // The destinations the view model asks for are followed while the view shows.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's scope, so directions are followed only while the view
            // exists, and collection stops at onDestroyView.
            getViewModel().navigationDirections.collect { findNavController().navigate(it) }
        }
    }
}
