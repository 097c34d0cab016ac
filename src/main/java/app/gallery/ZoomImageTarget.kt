/*
 * Receives a loaded bitmap for a gallery item and shows it in the holder's zoomable view, styled
 * by orientation. A portrait bitmap gets even padding and a rounded-corner drawable. Any other
 * bitmap, square included, has its padding reset and is shown plainly, so a reused view keeps no
 * padding left from a portrait image. A null resource leaves the view as it was.
 */
package app.gallery

import android.graphics.Bitmap
import app.graphics.RoundedDrawable
import app.imageloading.ImageViewTarget
import com.branelor.app.R
import com.jsibbold.zoomage.ZoomageView

class ZoomImageTarget(
    private val holder: GalleryViewHolder,
    image: ZoomageView
) : ImageViewTarget(image) {
    override fun setResource(resource: Bitmap?) {
        if (resource != null) {
            // Portrait images get padding and rounded corners, others are shown edge to edge
            if (resource.height > resource.width) {
                val paddingDp =
                    holder.binding.root.resources.getDimensionPixelSize(R.dimen.one_hundred_forty)
                val cornerRadius =
                    holder.binding.root.resources.getDimension(R.dimen.radius_new_card_view)

                holder.binding.zoomageView.setPadding(
                    paddingDp,
                    paddingDp,
                    paddingDp,
                    paddingDp
                )

                holder.binding.zoomageView.setImageDrawable(
                    RoundedDrawable(holder.binding.root.resources, resource).apply {
                        this.setCornerRadius(cornerRadius)
                    }
                )
            } else {

                val paddingDp =
                    holder.binding.root.resources.getDimensionPixelSize(R.dimen.dp_zero)

                holder.binding.zoomageView.setPadding(paddingDp, paddingDp, paddingDp, paddingDp)

                holder.binding.zoomageView.setImageBitmap(resource)
            }

        }
    }
}
