/*
 * Binds one live feed post into its data-bound row. The binding receives the post and an
 * ActionHolder that wraps the row's click callback, and the image pager is sized from the first
 * media item. The pager's margin transformer is set once per holder, while pager size and avatar
 * are set again on every bind.
 */
package livefeed.list

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as c_2
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import app.util.ActionHolder
import utils.DimensionUtils
import livefeed.databinding.LiveFeedItemBinding
import model.LiveFeed as LiveFeedItem

class LiveFeedItemViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

    val binding: LiveFeedItemBinding = LiveFeedItemBinding.bind(parent)


    init {
        binding.pager.setPageTransformer(MarginPageTransformer(DimensionUtils.dpToPx(12)))
    }


    fun bind(item: LiveFeedItem, itemAction: (Long) -> Unit) {
        binding.item = item
        binding.actionHolder = ActionHolder().apply { action = itemAction }

        // When media is empty, the pager keeps the layout params from this holder's previous bind.
        if (item.media.isNotEmpty()) {
            // Pager height follows the first image's proportions, kept between 160dp and 400dp
            val image = item.media.first()
            // The height scales the first image to the full system display width, not the row's
            // width. For example, on a 1080px-wide screen, an image 540 wide and 810 tall gives
            // 1080/540*810 = 1620 px, which is then cut to 400dp if that is smaller.
            val height: Int = (Resources.getSystem().displayMetrics.widthPixels / image.width * image.height).toInt()
            if (height > DimensionUtils.dpToPx(400)) {
                binding.pager.layoutParams = c_2(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(400))
            } else if (height < DimensionUtils.dpToPx(160)) {
                binding.pager.layoutParams = c_2(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(160))
            } else {
                binding.pager.layoutParams = c_2(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
        }
        DimensionUtils.loadImage(binding.ivLiveFeedListItemAvatar, item.avatarUrl, item.avatarName)

    }
}
