/*
 * Feeds each paging snapshot from the view model into the adapter, then acts on any pending
 * announcement id in the fragment arguments.
 */
package streams

import androidx.navigation.fragment.findNavController
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.collectLatest

internal class StreamsListCollector(private val fragment: StreamsFragment) {

    suspend operator fun invoke() {
        fragment.streamsViewModel.streamsPagingFlow.collectLatest { pagingData ->
            fragment.adapter.submitData(pagingData)
            // Opens the announcement passed in the arguments once, then drops the arguments
            val argument = fragment.arguments?.getString("announcementId")
            if (argument != null) {
                // Clearing before navigating means the next emission finds no id; clear empties
                // every argument, not only this key.
                fragment.arguments?.clear()
                fragment.findNavController()
                    .navigate(AnnouncementDetailsAction(argument))
            }
        }
    }
}
