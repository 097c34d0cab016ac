/*
 * Owns the attachments screen's binding for the view's lifetime and fixes the order of setup.
 * onCreateView inflates the subclass's layout and stores the binding, onViewCreated runs
 * setupViews and then loadAttachments, and onDestroyView drops the binding.
 */
package com.branelor.chat.ui.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel
import chatbinding.MessagesThreadAttachmentsBinding

/**
 * Base of [MessagesThreadAttachmentsFragment], written by hand in place of Hilt's generated one:
 * view models come from the host activity's factory (the application's graph); inflates the
 * layout the fragment names, binds its views, then lets the fragment set up its views
 * and load its attachments.
 */
abstract class Hilt_MessagesThreadAttachmentsFragment<B : Any> : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    /** The binding, for callers outside the fragment; throws outside the view's lifetime. */
    fun requireBinding(): B = binding

    /**
     * Read from the host activity on each access, so the fragment must be attached when a view
     * model is first requested.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    abstract fun getViewModel(): BaseViewModel

    abstract fun getLayoutId(): Int

    abstract fun loadAttachments()

    abstract fun setupViews()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        // The cast to B is unchecked, so B must be MessagesThreadAttachmentsBinding; any other
        // type fails only where the binding is used as B.
        _binding = MessagesThreadAttachmentsBinding.bind(view) as B
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadAttachments()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, for example on the back stack;
        // binding then throws instead of returning views that are gone.
        _binding = null
    }
}
