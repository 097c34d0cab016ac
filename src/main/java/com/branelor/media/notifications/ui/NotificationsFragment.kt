/*
 * Hosts the notifications list. The binding is inflated in onCreateView. Once the view exists, an
 * adapter is attached and two coroutines start in the view's lifecycle scope: one collects the
 * view model's data and one follows load states. Both collectors are handed this fragment after
 * the adapter and binding are already set.
 */
package com.branelor.media.notifications.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import databinding.FragmentNotificationsBinding
import kotlinx.coroutines.launch
import notifications.LoadStateCollector
import notifications.NotificationAdapter
import notifications.ViewModelFlowCollector

/**
 * The notifications section: the current section's notifications, paged in from the server; the
 * list shows once the first page is in, the empty message when it holds none.
 */
class NotificationsFragment : Fragment() {

    val viewModel: NotificationsViewModel by viewModels()

    lateinit var adapter: NotificationAdapter

    private var _binding: FragmentNotificationsBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: FragmentNotificationsBinding
        get() = checkNotNull(_binding) { "binding read outside the view's lifetime" }

    /**
     * The activity's factory builds the view model, while by viewModels keeps it scoped to this
     * fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets a new adapter.
        adapter = NotificationAdapter(NotificationAdapter.diffCallback)
        binding.rvNotifications.adapter = adapter
        // Launched in the view's lifecycle scope, both collectors are cancelled when the view is
        // destroyed, before onDestroyView clears the binding.
        viewLifecycleOwner.lifecycleScope.launch { ViewModelFlowCollector(this@NotificationsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { LoadStateCollector(this@NotificationsFragment).collect() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
