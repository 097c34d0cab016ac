/*
 * onCreateView inflates the layout and keeps its binding. onViewCreated adds the toolbar menu,
 * forwards each body from the view model to a DispatchLambda, and starts a load for the
 * announcementId argument.
 */
package com.branelor.rooms.streams.ui.announcements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.attachments.ui.DispatchLambda
import app.streams.binding.AnnouncementDetailBinding
import com.branelor.app.R

/** One announcement of a class's stream (the "announcementId" argument), its body shown as HTML. */
class AnnouncementDetailFragment : Fragment() {

    /**
     * Resolved lazily, so the factory getter below, which needs an attached activity, is read only
     * on first use.
     */
    private val viewModel: AnnouncementDetailViewModel by viewModels()

    /** View models come from the host activity's factory (the application's graph). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    private var binding: AnnouncementDetailBinding? = null

    /** The screen's views; set between onCreateView and onDestroyView. */
    fun getBinding(): AnnouncementDetailBinding =
        checkNotNull(binding) { "AnnouncementDetailFragment has no view" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AnnouncementDetailBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().toolbar.inflateMenu(R.menu.announcement_detail_menu)
        // Each body loaded is shown in the details view.
        val showBody = DispatchLambda(20, this)
        // LiveData hands its last value to a new observer, so a recreated view shows the loaded
        // body at once.
        viewModel.body.observe(viewLifecycleOwner) { showBody(it) }
        // Without the argument nothing loads and body never emits; with it, every new view starts
        // a fresh load.
        arguments?.getString("announcementId")?.let { viewModel.loadAnnouncement(it) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
