package livefeed.list

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** One page of a post's image pager: the image view itself. */
class LiveFeedImageViewHolder(imageView: ImageView) : RecyclerView.ViewHolder(imageView)
