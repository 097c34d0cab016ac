/*
 * Shows a searchable timezone list and, when a timezone was passed in the navigation arguments,
 * scrolls that entry to the top once the adapter first receives items. The view model supplies the
 * full list through timezones and the displayed list through timezoneState; typing in the search
 * field replaces timezoneState with the entries of timezones that contain the text, ignoring case.
 * The back arrow pops the navigation stack.
 */
package com.branelor.media.settings.ui

import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import base.BaseViewModel
import com.branelor.media.settings.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTimezoneListBinding
import kotlinx.coroutines.launch
import settings.MessageFailedArgs
import settings.TimezoneAdapter

@AndroidEntryPoint
class TimezoneListFragment : BaseFragment<FragmentTimezoneListBinding>() {

    companion object {
        /**
         * Offset passed to scrollToPositionWithOffset, so the selected row lines up with the top
         * edge of the list.
         */
        const val INITIAL_CODE = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_timezone_list
    val timezoneViewModel: TimezoneListViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = timezoneViewModel
    private val navArgs by navArgs<MessageFailedArgs>()
    lateinit var adapter: TimezoneAdapter

    override fun bindViewModel() {
        binding.viewModel = timezoneViewModel
    }

    override fun setupViews() {
        binding.topNav.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        adapter = TimezoneAdapter(timezoneViewModel)

        binding.timezoneTimezoneRv.adapter = adapter

        lifecycleScope.launch {

            // Waits for the first items to reach the adapter, since the list is still empty at
            // setup.
            if (navArgs.data.isNullOrEmpty().not()) {
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        // Unregistering first means only the first insertion scrolls; later
                        // insertions, such as those from search results, no longer move the list.
                        adapter.unregisterAdapterDataObserver(this)
                        adapter.currentList.indexOfFirst { item -> item.timezone == navArgs.data }.also {
                            val layoutManager =
                                binding.timezoneTimezoneRv.layoutManager as LinearLayoutManager
                            layoutManager.scrollToPositionWithOffset(
                                it, INITIAL_CODE
                            )
                        }
                    }
                })
            }
        }

        // Filtering always starts from the full timezones list, so deleting characters brings
        // entries back; for example, typing lon keeps only names containing lon in any case.
        binding.timeSearchEt.addTextChangedListener { text ->
            timezoneViewModel.timezoneState.value = timezoneViewModel.timezones.value
                .filter { it.contains(text.toString(), ignoreCase = true) }
        }
    }
}
