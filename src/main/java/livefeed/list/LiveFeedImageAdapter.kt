/*
 * Shows a post's images as plain ImageViews built in code, each loaded through Glide with centre
 * cropping and rounded corners. The image list is fixed when the adapter is built. A tap on any
 * image calls the given ActionHolder's action with that image's position as a Long.
 */
package livefeed.list

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.ActionClickListener
import app.util.ActionHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import livefeed.model.ImageItem

class LiveFeedImageAdapter(
    val context: Context,
    val images: List<ImageItem>,
    val clickFunction: ActionHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Captures the position given to this bind, so a tap reports that index until the holder
        // is bound again.
        fun onImageClick() {
            clickFunction.action(position.toLong())
        }

        val imageView = holder.itemView as ImageView

        imageView.contentDescription = images[position].description
        imageView.isFocusable = true

        // RoundedCorners takes its radius in pixels. It runs after CenterCrop, so the corners of
        // the cropped image are the ones rounded.
        Glide.with(context).load(images[position].url).transform(CenterCrop(), RoundedCorners(16))
            .into(imageView)
        imageView.setOnClickListener(ActionClickListener(::onImageClick))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val imageView = ImageView(context)
        // MATCH_PARENT in both directions makes each image fill the page or cell that hosts it.
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        return LiveFeedImageViewHolder(imageView)
    }
}
