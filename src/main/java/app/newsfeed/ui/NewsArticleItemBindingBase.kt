package app.newsfeed.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.branelor.media.combined.feed.ui.CombinedFeedViewModel

/**
 * Base of a combined feed row's data binding ([NewsArticleItemBinding]), as the data binding
 * compiler writes one: the bound views (the row's card, its image and its title) and the bound
 * variables, the row's post and the feed's view model that a click on the card tells.
 */
abstract class NewsArticleItemBindingBase(
    root: View,
    @JvmField val cardLayout: ConstraintLayout,
    @JvmField val mThumbnail: ImageView,
    @JvmField val mTitle: TextView,
) : ViewDataBinding(0, root, null) {
    /** The post the row shows; null for a row that is not a news article. */
    var combinedFeedUI: CombinedFeedUI? = null

    /** The feed's view model; null drops the card's clicks. */
    var viewModel: CombinedFeedViewModel? = null
}
