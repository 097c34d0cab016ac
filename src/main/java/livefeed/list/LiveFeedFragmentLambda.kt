/*
 * Acts as one callable whose behaviour depends on kind. Kind 0 reads the value as a post id and
 * scrolls the fragment's list to it. Kind 1 applies a live-feed response to the view model. Kind 2
 * handles a selected feed: it re-points the paging source, restyles the filter menu item and
 * rewires pull-to-refresh. Any other kind passes the id to the view model's selectFeed. Every
 * branch reaches into the fragment's adapter, binding or view model.
 */
package livefeed.list

import android.view.View
import utils.DimensionUtils
import com.branelor.media.livefeed.R
import com.branelor.media.livefeed.ui.LiveFeedFragment
import model.LiveFeed as Feed
import feeds.FeedType
import feeds.FeedsResponse

class LiveFeedFragmentLambda(
    val fragment: LiveFeedFragment,
    val kind: Int
) : (Any?) -> Unit {

    fun onIdSelected(id: Long) {
        when (kind) {
            0 -> {
                // Scrolls to the post with the given id, or back to the top when it is not further down
                val position = fragment.liveFeedAdapter.snapshot().indexOfFirst {
                    it?.id == id
                }

                // indexOfFirst gives -1 when no post matches. Index 0 also takes the else branch,
                // so both the first post and an unknown id scroll to the top and expand the app
                // bar.
                if (position > 0) {
                    fragment.binding.rvLiveFeedList.scrollToPosition(position)
                    // The instant jump comes first. The smooth scroll and the app bar collapse are
                    // posted so they run on a later pass of the message loop, after that jump.
                    fragment.binding.rvLiveFeedList.post(Runnable {
                        fragment.binding.rvLiveFeedList.smoothScrollToPosition(position)
                        fragment.binding.appBar.setExpanded(false)
                    })
                } else{
                    fragment.binding.rvLiveFeedList.smoothScrollToPosition(0)
                    fragment.binding.appBar.setExpanded(true)
                }
            }
            else -> fragment.viewModel.selectFeed(id)
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> onIdSelected((value as Number).toLong())
            1 -> {
                val response = value as FeedsResponse
                // Responses of other feed types are ignored. For live feeds, the feeds are set,
                // the selection is cleared and a refresh starts, in that order.
                if (response.type == FeedType.LIVE_FEED) {
                    fragment.viewModel.setFeeds(response.feeds)
                    fragment.viewModel.selectFeed(null)
                    fragment.viewModel.refreshFeeds()
                }
            }
            2 -> {
                val feed = value as Feed?
                val factory = fragment.viewModel.pagingSourceFactory
                val feedId = feed?.id
                if (feedId != factory.feedId) {
                    factory.feedId = feedId
                }
                // Only a changed id is written, but the current paging source is invalidated
                // whenever one exists, so choosing the same feed again still reloads.
                factory.pagingSource?.invalidate()

                // Highlights the filter menu item while a feed is selected
                val filterView = fragment.binding.toolbar.getChildAt(0).findViewById<View>(R.id.menu_feed_filter)
                if (filterView != null) {
                    filterView.setBackgroundResource(R.drawable.bg_feed_filter)
                    // Alpha 255 is fully opaque while a feed is selected. With no selection, 25
                    // out of 255 leaves the background only faintly visible.
                    filterView.background.alpha = if (feed != null) 255 else 25
                }
                val icon = fragment.binding.toolbar.menu.findItem(R.id.menu_feed_filter).icon
                if (icon != null) {
                    val context = fragment.requireContext()
                    icon.setTint(
                        DimensionUtils.getThemeColor(
                            context,
                            if (feed != null) com.google.android.material.R.attr.colorPrimary else com.google.android.material.R.attr.colorOnSurface
                        )
                    )
                }
                val layout = fragment.binding.swipeRefresh
                // The listener is replaced on each selection. It asks the adapter to refresh and
                // clears the spinner at once, without waiting for loading to end.
                layout.setOnRefreshListener {
                    fragment.liveFeedAdapter.refresh()
                    layout.isRefreshing = false
                }
            }
            else -> onIdSelected((value as Number).toLong())
        }
    }

}
