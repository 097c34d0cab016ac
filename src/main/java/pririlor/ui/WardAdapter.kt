/*
 * Lists wards for the rooms menu as circular avatars with names, outlining the selected ward and
 * recording its position in selectedPosition. Glide loads each ward's picture circle-cropped and
 * falls back to a translucent initials circle when loading fails. Each row's click goes to a
 * WardClickListener that gets the adapter, the holder and the ward. Lists arrive through
 * updateData and are diffed by a shared callback.
 */
package pririlor.ui

import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.ListAdapter
import U3.AttachmentDiffCallback as DiffCallback
import com.branelor.pririlor.R
import com.branelor.pririlor.RoomsMenuViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import utils.DimensionUtils
import imageutils.TextDrawables
import listeners.WardClickListener
import model.Ward
import textdrawable.TextDrawable
import D2.WardItemBinding

class WardAdapter(val viewModel: RoomsMenuViewModel) :
    ListAdapter<Ward, WardViewHolder>(diffCallback) {

    /**
     * -1 means no bound row has been recorded as selected. Only binding a selected ward changes
     * it, and nothing in this class resets it.
     */
    var selectedPosition = -1

    /** Shows [wards]. */
    fun updateData(wards: List<Ward>) = submitList(wards)

    override fun onBindViewHolder(holder: WardViewHolder, position: Int) {
        getItem(position).let { item ->
            if (item.isSelected) {
                // The holder's adapter position is recorded, so this value updates only as
                // selected rows are bound.
                holder.adapter.selectedPosition = holder.bindingAdapterPosition
            }
            holder.binding.avatar.apply {
                val size = DimensionUtils.dpToPx(24)
                // Initials drawn on a translucent white circle while no picture is shown
                val initialsBuilder = TextDrawables.builder().apply {
                    fontSize = size
                    textColor = -1
                    shape = OvalShape()
                    // setAlphaComponent replaces white's alpha with 40 out of 255.
                    color = ColorUtils.setAlphaComponent(-1, 40)
                    text = item.nameInitials
                }
                Glide.with(context)
                    .load(item.url)
                    .transform(CenterCrop(), CircleCrop())
                    .error(TextDrawable(initialsBuilder))
                    .into(this)
                // Resource 0 removes the background, so a recycled row loses the previous ward's
                // selection outline.
                setBackgroundResource(if (item.isSelected) R.drawable.circle_primary_with_stroke else 0)
            }
            holder.binding.nameText.text = item.name
            holder.binding.root.setOnClickListener(WardClickListener(1, holder.adapter, holder, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.ward_item,
                parent,
                false
            ).let {
                WardViewHolder(this, WardItemBinding.bind(it))
            }

    companion object {
        /**
         * One diff callback shared by every WardAdapter.
         */
        val diffCallback = DiffCallback<Ward>(14)
    }
}
