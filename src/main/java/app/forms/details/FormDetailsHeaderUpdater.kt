/*
 * Applies loaded form details to the details fragment's header. It pushes the form color into the
 * question adapter as brand and highlight colors, then loads the icon as a circle with Glide. It
 * also sets the title and tints the header section and user row with the same color. Nothing
 * happens when details is null or its id is empty.
 */
package app.forms.details

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.branelor.media.formsv2.R
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import model.FormDetailsUiModel
import app.util.CommonUtils

fun FormV2DetailsFragment.updateFormDetailsHeader(details: FormDetailsUiModel?) {
    details?.let {
        if (CommonUtils.isNotEmpty(it.id)) {
            argsTag = it.color

            individualFormAdapter.apply {
                brandColor = it.color
                // Integer.valueOf("20", 16) is 32, so color "#FF0000" becomes "#32FF0000", an ARGB
                // string with alpha 0x32.
                highlightColor = "#${Integer.valueOf(TRANSPARENCY_25.toString(), 16)}" +
                    it.color.removePrefix("#")
                // Rebinds every row so the visible rows pick up the new colors.
                notifyDataSetChanged()
            }

            Glide.with(this).load(it.iconUrl)
                .centerCrop()
                .transform(CircleCrop())
                .into(binding.formIcon)

            binding.formSubHeaderTitle.text = it.title

            binding.userRow.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.header_rounded_background
            )

            // Reads back the tag set above, so this is the form color.
            val arguments = this.argsTag

            if (CommonUtils.isNotEmpty(arguments)) {
                val parseColor = Color.parseColor(arguments)
                binding.formSubHeaderSection.background.setTint(parseColor)
                binding.userRow.background?.setTint(parseColor)
            }
        }
    }
}

private const val TRANSPARENCY_25 = 20
