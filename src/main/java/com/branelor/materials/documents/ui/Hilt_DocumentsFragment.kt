/*
 * Drives the documents screen's view lifecycle for its subclass: the subclass supplies the layout
 * id, the view model and three setup steps, and this base inflates the layout, wraps it in a
 * DocumentsBinding, then calls the setup steps in a fixed order once the view exists.
 */
package com.branelor.materials.documents.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.mappers.AppMappers
import base.BaseViewModel
import databinding.DocumentsBinding
import download.DownloadFileManager

/**
 * Base of [DocumentsFragment], written by hand in place of Hilt's generated one: its fields are
 * set on attach, view models come from the host activity's factory; the layout is inflated with its
 * binding, then the fragment makes its adapter, binds its views and sets up its toolbar.
 */
abstract class Hilt_DocumentsFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * IllegalStateException.
     */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    abstract val layoutId: Int

    abstract val viewModel: BaseViewModel

    abstract fun initAdapter()

    abstract fun setupToolbar()

    abstract fun setupBinding()

    /**
     * Runs before onCreateView, so the fields set here exist before any setup step runs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as DocumentsFragment).viewModelFactory = AppMappers()
        downloadFileManager = DownloadFileManager()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layoutId, container, false)
        @Suppress("UNCHECKED_CAST")
        _binding = DocumentsBinding(root) as B
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initAdapter runs first so the adapter exists before setupBinding and setupToolbar run.
        initAdapter()
        setupBinding()
        setupToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, so it holds no views after they are
        // destroyed.
        _binding = null
    }
}
