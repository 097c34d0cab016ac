package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import com.branelor.chat.R
import events.MessageFlagRequestEvent
import kotlinx.coroutines.launch
import databinding.MessagesListBinding

/**
 * Base of [MessagesListFragment], written by hand in place of Hilt's generated one: view models come
 * from the host activity's factory (the application's graph); the fragment's layout is inflated
 * with its binding, which gets the view model, then the fragment sets up its views; a thread the
 * view model opens is shown in the thread screen.
 */
abstract class Hilt_MessagesListFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    abstract fun bindViewModel()

    abstract fun setupViews()

    /** Follows the selected class's chat; the screen calls it when the class changes. */
    open fun subscribeToClass() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(getLayoutId(), container, false)
        @Suppress("UNCHECKED_CAST")
        val binding = MessagesListBinding(root) as B
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        setupViews()
        // A thread the list asks to open (MessagesListViewModel.openThread) opens the thread screen.
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().uiEvents.collect { event ->
                if (event is MessageFlagRequestEvent) {
                    findNavController().navigate(R.id.messagesThreadFragment, bundleOf("thread" to event.thread))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
