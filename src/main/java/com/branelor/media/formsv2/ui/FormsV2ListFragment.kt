/*
 * Shows the school's forms with a search box. onViewCreated attaches the adapter, hands query
 * changes to FormsV2SearchListener, and starts collectors for paging data, load states and opened
 * forms on the view's lifecycle. A tapped form travels through the view model's openedForms flow,
 * which drives navigation to the details screen. The binding exists only between onCreateView and
 * onDestroyView, and onDestroyView also cancels any pending debounced search.
 */
package com.branelor.media.formsv2.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import databinding.FormsV2ListBinding
import androidx.navigation.fragment.findNavController
import forms.v2.list.ActionFormsV2ListToFormV2DetailsFragment
import forms.v2.list.FormV2Adapter
import forms.v2.list.FormsV2SearchListener
import forms.v2.list.formsList_collectLoadStates
import forms.v2.list.rvFormsList_collectPagingData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The school's forms (v2): a search box over a paged list; a query of three or more characters
 * reloads the list with the forms whose title holds it; a tapped form opens its details.
 */
class FormsV2ListFragment : Fragment() {

    val viewModel: FormsV2ListViewModel by viewModels()

    /**
     * Rebuilt with every view; the view model is passed to it.
     */
    lateinit var adapter: FormV2Adapter

    lateinit var searchView: SearchView

    /** The pending debounce of the last typed query. */
    var textChangeCountDownJob: Job? = null

    /**
     * Null while no view exists, so binding throws then instead of handing out stale views.
     */
    private var _binding: FormsV2ListBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: FormsV2ListBinding
        get() = checkNotNull(_binding) { "FormsV2ListFragment has no view" }

    /**
     * View models come from the host activity's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FormsV2ListBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FormV2Adapter(viewModel)
        binding.rvFormsList.adapter = adapter
        searchView = binding.searchView
        searchView.setOnQueryTextListener(FormsV2SearchListener(this))
        viewLifecycleOwner.lifecycleScope.launch { rvFormsList_collectPagingData(this@FormsV2ListFragment) }
        viewLifecycleOwner.lifecycleScope.launch { formsList_collectLoadStates(this@FormsV2ListFragment) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while this view exists; a tap emitted with no collector is lost.
            viewModel.openedForms.collect { findNavController().navigate(ActionFormsV2ListToFormV2DetailsFragment(it)) }
        }
    }

    override fun onDestroyView() {
        // Cancels a pending debounce so it cannot start a search against a destroyed view.
        textChangeCountDownJob?.cancel()
        // Must run before _binding is cleared, because binding throws once it is null.
        binding.rvFormsList.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
