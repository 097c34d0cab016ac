/*
 * Image-load listener that gives a section row's icon 7dp of padding on every side once its remote
 * image is ready.
 */
package app.media.menu

import android.graphics.drawable.Drawable
import databinding.SectionItemBinding
import imageloading.RequestListener
import com.bumptech.glide.load.DataSource
import utils.DimensionUtils

class SectionIconListener(private val binding: SectionItemBinding) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        dataSource: DataSource,
    ) {
        // SectionsAdapter resets this padding to 0 on every bind, so only a row whose remote icon
        // has loaded keeps it.
        val padding = DimensionUtils.dpToPx(7)
        binding.ivSectionIcon.setPadding(padding, padding, padding, padding)
    }
}
