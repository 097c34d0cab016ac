/*
 * Shows completed forms in a RecyclerView backed by a FormsAdapter over the parent screen's view
 * model, and starts CompleteFormsLifecycleCollector to feed it while the view exists.
 */
package com.branelor.forms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.forms.pager.FormsAdapter
import app.forms.pager.CompleteFormsLifecycleCollector
import databinding.RoomsCompleteFormsBinding
import kotlinx.coroutines.launch

/** The completed tab of the forms screen; it shares [viewModel] with the forms screen that holds it. */
class RoomsCompleteFormsFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so this is the same instance RoomsFormsFragment gets from its
     * own viewModels().
     */
    val viewModel: RoomsFormsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /** The completed forms. */
    lateinit var adapter: FormsAdapter

    private var _binding: RoomsCompleteFormsBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: RoomsCompleteFormsBinding
        get() = checkNotNull(_binding) { "RoomsCompleteFormsFragment has no view" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RoomsCompleteFormsBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FormsAdapter(viewModel)
        binding.rvCompleteForms.adapter = adapter
        // Launched in the view's lifecycle scope, so collection stops when the view is destroyed
        // and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch { CompleteFormsLifecycleCollector(this@RoomsCompleteFormsFragment).invoke(this) }
    }

    override fun onDestroyView() {
        // The adapter is detached first because it stays in a property after the view is gone, and
        // detaching stops it from holding the destroyed RecyclerView.
        binding.rvCompleteForms.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
