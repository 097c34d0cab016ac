/*
 * Hosts the events list. Once the view exists, it binds the adapter and the error view and mirrors
 * the view model's LiveData into them. The view model starts loading on its own when it is first
 * created.
 */
package com.branelor.media.events.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/** The events section: the current section's events, or a message when they could not be loaded. */
class EventsFragment : Fragment(R.layout.fragment_events) {

    /** View models come from the host activity's factory (the application's graph). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    private val viewModel: EventListViewModel by viewModels()
    val adapter = EventListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.events_list).adapter = adapter
        val error = view.findViewById<View>(R.id.events_error)
        // Observing with the view's lifecycle stops updates after onDestroyView, so a recreated
        // view gets new observers without duplicates.
        viewModel.events.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The error view shows only while the last load failed; the list keeps the events it
        // already had.
        viewModel.loadFailed.observe(viewLifecycleOwner) { error.isVisible = it }
    }
}
