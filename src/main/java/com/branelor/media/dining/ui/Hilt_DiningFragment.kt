package com.branelor.media.dining.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import com.branelor.media.dining.databinding.DialogDiningBinding

/**
 * Base of [DiningFragment], written by hand in place of Hilt's generated one: view models come from
 * the host activity's factory (the application's graph); the fragment's layout is inflated with its
 * binding, then the fragment makes its adapter, binds its view model, sets up its listeners and
 * observes its view model.
 */
abstract class Hilt_DiningFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    abstract val layoutId: Int

    abstract val baseViewModel: BaseViewModel

    abstract fun initAdapter()

    abstract fun setupListeners()

    abstract fun observeViewModel()

    abstract fun bindViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layoutId, container, false)
        @Suppress("UNCHECKED_CAST")
        val binding = DialogDiningBinding(root) as B
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        bindViewModel()
        setupListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Closes the dining screen (back to the previous one). */
    fun dismiss() {
        findNavController().popBackStack()
    }
}
