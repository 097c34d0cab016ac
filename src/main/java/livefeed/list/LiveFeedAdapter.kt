/*
 * Shows paged live feed posts in a RecyclerView. Each row is inflated from the live_feed_item
 * layout into a LiveFeedItemViewHolder, and binding passes the post together with a callback that
 * forwards a tapped feed id to the view model's selectFeed.
 */
package livefeed.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import U3.AttachmentDiffCallback
import com.branelor.media.livefeed.R
import com.branelor.media.livefeed.ui.LiveFeedViewModel
import model.LiveFeed as LiveFeedItem

class LiveFeedAdapter (
    val viewModel: LiveFeedViewModel
) : PagingDataAdapter<LiveFeedItem, LiveFeedItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        @Suppress("UNCHECKED_CAST") val DIFF_CALLBACK: DiffUtil.ItemCallback<LiveFeedItem> = AttachmentDiffCallback(29) as DiffUtil.ItemCallback<LiveFeedItem>
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveFeedItemViewHolder {
        val inflatedView = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_feed_item, parent, false)
        return LiveFeedItemViewHolder(inflatedView)
    }

    override fun onBindViewHolder(
        holder: LiveFeedItemViewHolder,
        position: Int
    ) {
        // getItem returns null for a placeholder that is not loaded yet. Such a row is left
        // unbound and keeps whatever the recycled holder showed before.
        getItem(position)?.let {
            holder.bind(it) { feedId -> viewModel.selectFeed(feedId) }
        }
    }
}
