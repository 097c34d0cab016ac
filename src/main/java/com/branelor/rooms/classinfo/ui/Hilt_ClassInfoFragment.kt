/*
 * The lifecycle runs in this order: onCreate puts a ClassInfoViewModel in this fragment's store,
 * onCreateView inflates getLayoutId() and binds it as ClassInfoBinding, onViewCreated calls
 * bindViewModel and then setupViews, and onDestroyView drops the binding.
 */
package com.branelor.rooms.classinfo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel
import databinding.ClassInfoBinding

/**
 * Base of [ClassInfoFragment], written by hand in place of Hilt's generated one: inflates the
 * layout the fragment names, binds its views, hands the binding its view model, then lets the
 * fragment set up its views.
 */
abstract class Hilt_ClassInfoFragment<B : Any> : Fragment() {

    private var _binding: B? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: B
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    abstract fun getViewModel(): BaseViewModel

    abstract fun getLayoutId(): Int

    abstract fun setupViews()

    abstract fun bindViewModel()

    /**
     * The fragment reads its view model from its own store; as Hilt's factory would, the
     * application's graph (the host activity's factory) makes it there first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned instance is discarded; later lookups of ClassInfoViewModel in this store
        // get this same instance, whatever factory they pass.
        ViewModelProvider(viewModelStore, requireActivity().defaultViewModelProviderFactory, defaultViewModelCreationExtras)[ClassInfoViewModel::class.java]
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        // ClassInfoBinding is used whatever layout id was inflated, and the cast to B is
        // unchecked, so a wrong B fails only where the binding is used. The view lifecycle owner
        // lets LiveData in the layout update the views.
        _binding = ClassInfoBinding.bind(view).also { it.lifecycleOwner = viewLifecycleOwner } as B
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        // bindViewModel runs first, so setupViews sees a binding that already holds its view
        // model.
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
