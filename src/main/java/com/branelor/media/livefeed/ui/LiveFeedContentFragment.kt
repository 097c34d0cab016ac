/*
 * Shows a single live feed post by reusing the list's row view holder on this fragment's root,
 * which inflates the same row layout. The post comes from the activity-scoped LiveFeedViewModel. A
 * back callback tied to the view's lifecycle pops this screen off the navigation stack.
 */
package com.branelor.media.livefeed.ui

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.branelor.media.livefeed.R
import livefeed.list.LiveFeedItemViewHolder

/**
 * One live feed post, opened from the live feed's list: the post selected in the list's view model
 * (shared through the activity), shown as a list row shows it: author, time, text and its images.
 */
class LiveFeedContentFragment : Fragment(R.layout.live_feed_item) {

    /**
     * Activity scope is what lets this screen see the selection the list made; a fragment-scoped
     * model would be a separate instance.
     */
    private val viewModel by activityViewModels<LiveFeedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val post = LiveFeedItemViewHolder(view)
        // The list clears the selection when it shows again; the post stays as it was until then.
        viewModel.selectedFeed.observe(viewLifecycleOwner, Observer { selected ->
            selected?.let { post.bind(it) {} }
        })
        // Back returns to the list; the main screen's own back handler would close the app.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
    }
}
