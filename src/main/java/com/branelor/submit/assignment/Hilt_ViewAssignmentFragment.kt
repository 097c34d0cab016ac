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
import base.FragmentViewModel
import databinding.FragmentViewAssignmentBinding

/**
 * Base of [ViewAssignmentFragment], written by hand in place of Hilt's generated one: view models
 * come from the host activity's factory; the screen's layout is inflated with its binding, then the
 * screen binds its view model and sets up its views, and goes where its view model asks.
 */
abstract class Hilt_ViewAssignmentFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    abstract fun getViewModel(): FragmentViewModel

    abstract fun getLayoutId(): Int

    abstract fun setUpViews()

    abstract fun bindViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        @Suppress("UNCHECKED_CAST")
        _binding = FragmentViewAssignmentBinding(root) as B
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        setUpViews()
        // The destinations the view model asks for are followed while the view shows.
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().navigationDirections.collect { findNavController().navigate(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
