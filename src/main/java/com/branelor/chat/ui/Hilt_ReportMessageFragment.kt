/*
 * onViewCreated first lets the subclass set up its views, then observes three LiveData values of
 * the subclass's messagesViewModel, each with a ReportMessageObserver told apart by its index 0, 1
 * or 2. The observers are tied to the view's lifecycle owner, so they stop when the view goes. The
 * casts bring two requirements: the instance must be a ReportMessageFragment, and B must be the
 * type ReportMessageBinding builds.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.View
import app.chat.thread.ReportMessageObserver
import base.BaseViewModel
import base.BindingFragment
import bindings.ReportMessageBinding

/**
 * Base of [ReportMessageFragment], written by hand in place of Hilt's generated one: view models
 * come from the host activity's factory (the application's graph); the layout the fragment names
 * is inflated with its binding, then the fragment sets up its views.
 */
@Suppress("UNCHECKED_CAST")
abstract class Hilt_ReportMessageFragment<B : Any> : BindingFragment<B>({ ReportMessageBinding(it) as B }) {

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): BaseViewModel

    abstract fun setupView()

    override fun bindingLayoutId() = getLayoutId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // The button's label, the report's outcome (a snackbar on failure) and the button's state.
        val screen = this as ReportMessageFragment
        screen.messagesViewModel.isReportLoading.observe(viewLifecycleOwner, ReportMessageObserver(screen, 0)::invoke)
        screen.messagesViewModel.reportEvent.observe(viewLifecycleOwner, ReportMessageObserver(screen, 1)::invoke)
        screen.messagesViewModel.isReportEnabled.observe(viewLifecycleOwner, ReportMessageObserver(screen, 2)::invoke)
    }
}
