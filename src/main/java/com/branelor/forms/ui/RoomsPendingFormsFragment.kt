/*
 * Shows the pending forms in a RecyclerView whose adapter is rebuilt with each view, and hands
 * collection to PendingFormsLifecycleCollector inside the view's lifecycle scope.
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
import app.forms.pager.PendingFormsLifecycleCollector
import databinding.RoomsPendingFormsBinding
import kotlinx.coroutines.launch

/** The pending tab of the forms screen; it shares [viewModel] with the forms screen that holds it. */
class RoomsPendingFormsFragment : Fragment() {

    /**
     * The instance belongs to the parent fragment, so sibling tabs get the same one;
     * requireParentFragment throws if this fragment is not nested.
     */
    val viewModel: RoomsFormsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /** The pending forms. */
    lateinit var adapter: FormsAdapter

    private var _binding: RoomsPendingFormsBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: RoomsPendingFormsBinding
        get() = checkNotNull(_binding) { "RoomsPendingFormsFragment has no view" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RoomsPendingFormsBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FormsAdapter(viewModel)
        binding.rvPendingForms.adapter = adapter
        // Launched in the view lifecycle scope, the collector is cancelled with the view rather
        // than living as long as the fragment.
        viewLifecycleOwner.lifecycleScope.launch { PendingFormsLifecycleCollector(this@RoomsPendingFormsFragment).invoke(this) }
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView does not keep
        // it past the view's life.
        binding.rvPendingForms.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
