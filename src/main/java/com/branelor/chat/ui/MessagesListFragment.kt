/*
 * Lists message threads in a RecyclerView fed by MessagesThreadAdapter and backed by
 * MessagesListViewModel. setupViews wires the list, its divider, the back button and the
 * observers, and bindViewModel hands the view model to the layout binding. Scrolling to the top is
 * driven by hasPendingScroll: the adapter's bind callback and each unreadCount emission set it,
 * and a separate unreadCount collector scrolls to position 0 and clears it. A change of selected
 * class resubscribes the repository, and a fragment result under messages_list_fragment_key
 * redraws every row.
 */
package com.branelor.chat.ui

import adapters.MessagesThreadAdapter
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.thread.MessagesStartedCollector
import base.BaseViewModel
import base.collectWhenStarted
import com.branelor.chat.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.MessagesListBinding
import decorations.DrawableItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MessagesListFragment : Hilt_MessagesListFragment<MessagesListBinding>() {
    /**
     * The base class gets the same instance that the viewModels() delegate creates.
     */
    override fun getViewModel(): BaseViewModel = messagesViewModel
    private val viewModel: MessagesListViewModel by viewModels()

    val messagesViewModel: MessagesListViewModel
        get() = viewModel

    lateinit var adapter: MessagesThreadAdapter
    /**
     * Shared by the adapter callback and the unreadCount collectors, all on the main thread.
     */
    var hasPendingScroll = false

    override fun setupViews() {
        binding.root.announceForAccessibility(getString(R.string.loading_messages))
        messagesViewModel.currentUserId.collectWhenStarted(viewLifecycleOwner) {
        }
        // Each time the adapter calls the bindAdapter callback, a scroll to the top is marked as
        // pending.
        adapter = MessagesThreadAdapter(messagesViewModel).also {
            it.bindAdapter { hasPendingScroll = true }
        }
        // Kept as a local so that the scroll collector below can call scrollToPosition on it.
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvMessages.layoutManager = linearLayoutManager
        val dividerItemDecoration =
            DrawableItemDecoration(requireContext()).apply {
                // The divider is tinted Gray50 before it is assigned. If the drawable cannot be
                // loaded, no drawable is set on the decoration.
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_divider_small)?.let {
                    DrawableCompat.setTint(it, ResourcesCompat.getColor(resources, R.color.Gray50, null))
                    drawable = it
                }
            }
        binding.rvMessages.addItemDecoration(dividerItemDecoration)
        binding.rvMessages.adapter = adapter
        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { MessagesStartedCollector(this@MessagesListFragment) }
        binding.btnBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Each selectedClass update subscribes the repository again, using the class id current at
        // that moment.
        messagesViewModel.selectedClass.observe(viewLifecycleOwner) { subscribeToClass() }
        // Every unreadCount emission marks a scroll as pending. collectLatest drops older values
        // that have not been handled.
        viewLifecycleOwner.lifecycleScope.launch { messagesViewModel.unreadCount.collectLatest { hasPendingScroll = true } }
        // A pending scroll is dropped while the list has no rows, since there is no row to move
        // to.
        messagesViewModel.unreadCount.collectWhenStarted(this) {
            if (hasPendingScroll && adapter.itemCount == 0) {
                hasPendingScroll = false
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            messagesViewModel.unreadCount.collectLatest {
                // Position 0 is the list's first row. The flag is cleared so that later emissions
                // do not scroll again until something sets it.
                if (hasPendingScroll) {
                    linearLayoutManager.scrollToPosition(0)
                    hasPendingScroll = false
                }
            }
        }

        // The result bundle is ignored, and any result under this key rebinds all rows.
        setFragmentResultListener("messages_list_fragment_key") { _, _ ->
            adapter.notifyDataSetChanged()
        }
    }

    override fun bindViewModel() {
        binding.run {
            viewModel = messagesViewModel
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.messages_list
    }

    override fun subscribeToClass() {
        val model = messagesViewModel
        // Reads the selected class id from classesRepository at call time, not from the
        // selectedClass value that triggered the call.
        model.repository.subscribeToClass(model.classesRepository.selectedClass.value.data.id)
    }

    /** Shows the latest thread, the list's first row. */
    fun scrollToBottom() = binding.rvMessages.scrollToPosition(0)
}
