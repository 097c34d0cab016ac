/*
 * Pages HomeFeedItem posts into rows of layout combined_feed_item. Each holder binds one post to
 * its own views and, for news articles only, sets the news binding's variables. DiffUtil treats
 * posts with equal ids as the same row and redraws that row when any field differs. Rows not
 * loaded yet stay as placeholders.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.newsfeed.ui.CombinedFeedUI
import app.newsfeed.ui.NewsArticleItemBinding
import com.branelor.app.R
import com.branelor.base.Resolver
import com.branelor.media.combined.feed.ui.CombinedFeedViewModel
import com.bumptech.glide.Glide
import feeds.FeedType
import model.HomeFeedItem

/**
 * The combined feed's posts (news articles and live feed posts together), in the order the server
 * pages them: each row shows the author, when it was posted, the title or status, the text and the
 * cover image when there is one.
 */
class CombinedFeedAdapter(
    val viewModel: CombinedFeedViewModel,
) : PagingDataAdapter<HomeFeedItem, CombinedFeedItemViewHolder>(DIFF_CALLBACK) {

    /**
     * Every holder shares the adapter's view model, which the news binding receives for news rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CombinedFeedItemViewHolder =
        CombinedFeedItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.combined_feed_item, parent, false),
            viewModel,
        )

    override fun onBindViewHolder(holder: CombinedFeedItemViewHolder, position: Int) {
        // Placeholders not loaded yet are left unbound.
        getItem(position)?.let(holder::bind)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HomeFeedItem>() {
            // An equal id means the same post, so an edited post is updated in place rather than
            // removed and reinserted.
            override fun areItemsTheSame(oldItem: HomeFeedItem, newItem: HomeFeedItem) = oldItem.id == newItem.id
            // Any changed field makes that row bind again.
            override fun areContentsTheSame(oldItem: HomeFeedItem, newItem: HomeFeedItem) = oldItem == newItem
        }
    }
}

/** One row of the combined feed. */
class CombinedFeedItemViewHolder(
    view: View,
    private val viewModel: CombinedFeedViewModel,
) : RecyclerView.ViewHolder(view) {
    /** Opens a news article's details when its card is clicked (a live feed post opens nothing). */
    private val binding = NewsArticleItemBinding(view)
    private val avatar: ImageView = view.findViewById(R.id.ivCombinedFeedItemAvatar)
    private val author: TextView = view.findViewById(R.id.tvCombinedFeedItemAuthor)
    private val time: TextView = view.findViewById(R.id.tvCombinedFeedItemTime)
    private val title: TextView = view.findViewById(R.id.tvCombinedFeedItemTitle)
    private val text: TextView = view.findViewById(R.id.tvCombinedFeedItemText)
    private val image: ImageView = view.findViewById(R.id.ivCombinedFeedItemImage)

    fun bind(item: HomeFeedItem) {
        val post = CombinedFeedUI.from(item)
        // This is null for a live feed post, so a recycled row never keeps a news article from an
        // earlier bind.
        binding.combinedFeedUI = post.takeIf { it.source == FeedType.NEWS }
        binding.viewModel = viewModel.takeIf { post.source == FeedType.NEWS }
        Resolver.loadAvatar(avatar, item.authorAvatar, item.author)
        author.text = item.author
        time.text = item.timeAgo
        // A news article has a title; a live feed post has its status instead.
        title.text = item.title.ifBlank { item.status }
        text.text = item.contentText
        // Visibility is set on every bind because rows are recycled; blank text hides the view.
        text.visibility = if (item.contentText.isBlank()) View.GONE else View.VISIBLE
        // The cover falls back to the large image. A blank coverImage with imageLarge "b.jpg"
        // loads "b.jpg"; if both are blank, the image is hidden.
        val cover = item.coverImage.ifBlank { item.imageLarge }
        if (cover.isBlank()) {
            // No Glide load happens on this branch, so the hidden view may still hold the previous
            // row's picture.
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            Glide.with(image).load(cover).into(image)
        }
    }
}
