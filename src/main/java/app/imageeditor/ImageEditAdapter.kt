/*
 * Shows the editor's images as 64dp tiles, the selected one at full opacity and the rest dimmed,
 * plus an add tile at the end while there is room.
 */
package app.imageeditor

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.branelor.imageeditor.ImageEditorViewModel

/**
 * The editor's strip of images: tapping one shows it; while fewer than [maxImages] are there, a
 * last cell adds one ([onAddClick] hears its position).
 */
class ImageEditAdapter(
    private val images: List<ImageEdit>,
    private val viewModel: ImageEditorViewModel,
    private val maxImages: Int,
    private val onAddClick: (Int) -> Unit,
) : RecyclerView.Adapter<ImageEditAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * One extra cell while under the limit: 3 images of 5 make 4 cells, and 5 of 5 make 5.
     */
    override fun getItemCount() = images.size + if (images.size < maxImages) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 64dp in pixels: a density of 2.0 gives 128.
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        return Holder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val image = images.getOrNull(position)
        // Only the add cell, at index images.size, finds no image.
        if (image == null) {
            holder.image.setImageResource(android.R.drawable.ic_input_add)
            // Reset because a recycled tile may have shown a dimmed image.
            holder.image.alpha = 1f
            holder.image.setOnClickListener { onAddClick(position) }
        } else {
            Glide.with(holder.image).load(image.uri).into(holder.image)
            holder.image.alpha = if (image.selected) 1f else 0.5f
            // The listener is replaced on every bind, so a recycled tile never keeps an old
            // image's click.
            holder.image.setOnClickListener { viewModel.selectImage(image) }
        }
    }
}
