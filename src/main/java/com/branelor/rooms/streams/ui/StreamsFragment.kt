/*
 * Shows the current class's stream posts as a paged list split by stream type into tabs, with
 * pull-to-refresh, a refresh button and a translate icon. StreamsViewModel's Pager builds each
 * paging source with the stream type selected at that moment. Choosing a tab stores the type and
 * then calls reset, which invalidates the current source, rereads the class's translation setting
 * and clears remembered translations. The adapter's refresh load state drives the swipe indicator.
 * Changes to the user, ward or class key reload the list, while class, badge or translation-flag
 * changes only rebind rows.
 */
package com.branelor.rooms.streams.ui

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import app.streams.ui.StreamsAdapter
import streams.StreamsActivityResultHandler
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewModel
import base.observeFlow
import com.branelor.rooms.streams.R
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.StreamsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

@AndroidEntryPoint
class StreamsFragment : Hilt_StreamsFragment<StreamsBinding>() {

    companion object {
        const val INITIAL_FLAG = 0
    }
    private val viewModelLazy: StreamsViewModel by viewModels()

    /**
     * Assigned in setupViews; the launcher callbacks and listeners below use it, so none of them
     * may fire before that.
     */
    lateinit var adapter: StreamsAdapter

    /**
     * Any result from either launched activity reloads the list.
     */
    private val firstActivityLauncher = this.registerForActivityResult(d.b_2(0)) { adapter.refresh() }
    private val secondActivityLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { adapter.refresh() }

    override val viewModel: BaseViewModel
        get() = getStreamsViewModel()

    override fun getLayoutId(): Int = R.layout.streams

    override fun setupViews() {

        val actualTitle = getString(R.string.rooms_sidebar_streams)
        binding.apply {
            streamsTitle.announceForAccessibility(actualTitle)
        }

        adapter = StreamsAdapter(getStreamsViewModel())

        binding.apply {
            rvStreams.adapter = adapter

            rvStreams.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pull-to-refresh is allowed only while the list is at its top, where it
                    // cannot scroll further up.
                    binding.swipeRefresh.isEnabled = !recyclerView.canScrollVertically(-1)
                }
            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer paging data arrives, so only
            // the latest generation is shown.
            getStreamsViewModel().pagedStreams.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        binding.btnRefresh.setOnClickListener {
            adapter.refresh()
        }
        val layout = binding.swipeRefresh
        layout.setOnRefreshListener {
            getStreamsViewModel().reset()
            // The indicator is dropped here; the load-state collector below turns it back on while
            // the new source's refresh is loading.
            layout.isRefreshing = false
        }

        getStreamsViewModel().postTranslationEnabled.observeFlow(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        // Restores the saved tab before the listener is attached, so this selection does not
        // trigger a reset.
        binding.tabLayout.getTabAt(getStreamsViewModel().selectedTabIndex)?.select()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                getStreamsViewModel().selectedTabIndex = tab.position
                // The type must be stored before reset, because the new paging source reads it
                // when created; a tab position past the three stream types would throw.
                getStreamsViewModel().selectedStreamType.value = getStreamsViewModel().streamTypes[tab.position]
                getStreamsViewModel().reset()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Suspended while the view is below the started state, so the indicator is only driven
        // while visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest { loadStates ->
                binding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }

        // The key joins user, ward and class ids, such as "7_3_12"; any change to one of them
        // reloads the list.
        getStreamsViewModel().currentContextKey.observeFlow(viewLifecycleOwner) {
            adapter.refresh()
        }

        // Class or badge changes rebind every row without reloading data.
        getStreamsViewModel().selectedClass.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        getStreamsViewModel().badges.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }

        binding.executePendingBindings()
        // The translate icon shows only when the device language is not English.
        binding.ivTranslate.visibility = if (Locale.getDefault().language == "en") View.GONE else View.VISIBLE
    }

    override fun bindViewModel() {
        binding.viewModel = getStreamsViewModel()
    }

    /** Asks for the notification permission; a grant hides the notifications prompt. */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { StreamsActivityResultHandler(this, 0).onActivityResult(it) }

    fun requestNotificationPermission() {
        // The request is reported to the app repository before the system dialog is launched.
        getStreamsViewModel().appRepository.onPermissionRequested(Manifest.permission.POST_NOTIFICATIONS)
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun getStreamsViewModel() : StreamsViewModel {
        return viewModelLazy
    }

    /**
     * The same view model as [getStreamsViewModel], under the name the stream collectors read (its
     * getter is renamed on the JVM, where getStreamsViewModel is taken).
     */
    val streamsViewModel: StreamsViewModel
        @JvmName("streamsViewModelProperty") get() = getStreamsViewModel()

}
