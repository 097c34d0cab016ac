/*
 * Lists wards in a RecyclerView built in code, fed from the view model's wardsList flow through a
 * WardAdapter that is also handed the view model.
 */
package com.branelor.pririlor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import pririlor.ui.WardAdapter

/**
 * The profile switch's screen (switch_profile): the signed-in user's wards, as the rooms menu lists
 * them; a tapped ward becomes the selected one. Its view model comes from the host activity's
 * factory (the application's graph).
 */
class SwitchProfileFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * by viewModels() keeps this instance in this fragment's own store, so it is not the rooms
     * menu's instance, even though the same activity factory builds both.
     */
    private val viewModel: RoomsMenuViewModel by viewModels()

    /**
     * Lazy, so the adapter is made once, on first use in onCreateView, and is reused if the view
     * is recreated.
     */
    private val wardsAdapter by lazy { WardAdapter(viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = wardsAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.wardsList.collect { wardsAdapter.updateData(it) }
        }
    }
}
