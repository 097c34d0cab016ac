/*
 * The subclass supplies the layout, the view model and two setup steps. onViewCreated runs them in
 * a fixed order: the base class's own setup, then bindViewModel, then setupViews, so views are set
 * up after the binding has its view model. The binding is always built by MessagesListBinding,
 * whatever B is, so the unchecked cast holds only when B is that binding's type.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import base.BindingFragment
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
@Suppress("UNCHECKED_CAST")
abstract class Hilt_MessagesListFragment<B : ViewDataBinding> : BindingFragment<B>({ MessagesListBinding(it) as B }) {

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    abstract fun bindViewModel()

    abstract fun setupViews()

    /** Follows the selected class's chat; the screen calls it when the class changes. */
    open fun subscribeToClass() {}

    override fun bindingLayoutId() = getLayoutId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        setupViews()
        // A thread the list asks to open (MessagesListViewModel.openThread) opens the thread screen.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view's lifecycle scope, so it ends when the view is
            // destroyed. Events other than MessageFlagRequestEvent are ignored here.
            getViewModel().uiEvents.collect { event ->
                if (event is MessageFlagRequestEvent) {
                    findNavController().navigate(R.id.messagesThreadFragment, bundleOf("thread" to event.thread))
                }
            }
        }
    }
}
