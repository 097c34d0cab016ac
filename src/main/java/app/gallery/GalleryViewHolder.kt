/*
 * Loads a gallery page's picture each time the page is bound.
 */
package app.gallery

import app.gallery.databinding.GalleryItemBinding
import com.bumptech.glide.RequestManager
import viewholder.BaseViewHolder

/** One page of the gallery: the picture at an address, loaded into the zoomable view. */
class GalleryViewHolder(val binding: GalleryItemBinding) : BaseViewHolder(binding.root) {

    fun bind(image: String, imageLoader: RequestManager) {
        // The picture is loaded as a bitmap and handed to ZoomImageTarget, not straight to the
        // view.
        imageLoader.asBitmap().load(image).into(ZoomImageTarget(this, binding.zoomageView))
    }
}
