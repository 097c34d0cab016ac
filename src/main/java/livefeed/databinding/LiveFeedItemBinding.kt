/*
 * Binds one live feed post by hand. It looks up its views once in the constructor. Setting item or
 * actionHolder re-runs executeBindings, which fills the texts, sets the click action and builds a
 * new image adapter. Clicks read actionHolder only when they happen, so they always use the latest
 * one.
 */
package livefeed.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import databinding.HandWrittenBinding
import androidx.viewpager2.widget.ViewPager2
import app.util.ActionClickListener
import app.util.ActionHolder
import com.branelor.media.livefeed.R
import livefeed.list.LiveFeedImageAdapter
import model.LiveFeed

/**
 * Binding of layout live_feed_item (one live feed post), written by hand in place of the data
 * binding compiler's: the author's avatar and name, the time, the post's text and its image pager.
 * A tap on the post, or on one of its images, runs [actionHolder]'s action with the post's id.
 */
class LiveFeedItemBinding(root: View) : HandWrittenBinding(root) {
    /**
     * findViewById runs in the constructor; a layout missing one of these ids throws there,
     * because the properties are non-null.
     */
    val ivLiveFeedListItemAvatar: ImageView = root.findViewById(R.id.ivLiveFeedListItemAvatar)
    val tvLiveFeedListItemName: TextView = root.findViewById(R.id.tvLiveFeedListItemName)
    val tvLiveFeedListItemTime: TextView = root.findViewById(R.id.tvLiveFeedListItemTime)
    val tvLiveFeedListItemStatus: TextView = root.findViewById(R.id.tvLiveFeedListItemStatus)
    val pager: ViewPager2 = root.findViewById(R.id.pager)

    /**
     * Each set rebinds at once, and so does setting the same value again.
     */
    var item: LiveFeed? = null
        set(value) {
            field = value
            executeBindings()
        }

    /**
     * Setting this before item is harmless, because executeBindings returns until item is set.
     */
    var actionHolder: ActionHolder? = null
        set(value) {
            field = value
            executeBindings()
        }

    /**
     * Each call replaces the click listener and the pager's adapter, so the pager goes back to its
     * first page.
     */
    override fun executeBindings() {
        val post = item ?: return
        tvLiveFeedListItemName.text = post.avatarName
        tvLiveFeedListItemTime.text = post.timeAgo
        tvLiveFeedListItemStatus.text = post.status
        // Wraps the holder so its action always receives this post's id, whatever id it is invoked
        // with. A null holder or action makes the click do nothing.
        val postAction = ActionHolder().apply { action = { actionHolder?.action?.invoke(post.id) } }
        root.setOnClickListener(ActionClickListener { postAction.action(post.id) })
        // The adapter is still set when the pager is hidden, with an empty list.
        pager.visibility = if (post.media.isEmpty()) View.GONE else View.VISIBLE
        pager.adapter = LiveFeedImageAdapter(root.context, post.media, postAction)
    }

    companion object {
        @JvmStatic
        fun bind(view: View): LiveFeedItemBinding = LiveFeedItemBinding(view)
    }
}
