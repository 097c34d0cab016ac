/*
 * Binds one question row as an action option: it sets the row's model, tints the selector with the
 * adapter's brand color when one is set, and wires a click listener. Tinting reuses one brand
 * color for the checked and unchecked states on both the selector background and a check icon. It
 * then stacks that icon under a white-tinted circular border and shows the stack as the selector's
 * end compound drawable.
 */
package app.forms.details

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.branelor.media.formsv2.R
import databinding.ItemActionBinding
import model.FormQuestionUiModel
import app.util.CommonUtils
import viewholder.BaseViewHolder

class ActionViewHolder(
    val adapter: FormQuestionAdapter,
    val binding: ItemActionBinding
) : BaseViewHolder(binding.root) {

    /**
     * Bind an [item] to [binding] and create the onClickListener for the view.
     */
    fun bind(item: FormQuestionUiModel) {
        binding.model = item

        // An empty brandColor leaves the default styling. Color.parseColor throws for a non-empty
        // string that is not a valid color.
        if (CommonUtils.isNotEmpty(adapter.brandColor)) {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            )
            val color = intArrayOf(
                Color.parseColor(adapter.brandColor),
                Color.parseColor(adapter.brandColor)
            )

            val stateList = ColorStateList(states, color)
            // This list defines white only for the checked state. It tints the border layer, not
            // the check.
            val listWhite = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked)),
                intArrayOf(Color.WHITE)
            )
            binding.optionSelector.backgroundTintList = stateList
            val fillDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_check)
            val strokeDrawable = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ic_circular_border
            )
            fillDrawable?.let {
                it.setTintList(stateList)
            }
            strokeDrawable?.let {
                it.setTintList(listWhite)
            }

            // Layer 0, the check, is drawn beneath layer 1, the border. Negative insets let each
            // layer extend past the LayerDrawable's bounds.
            val layerDrawable = LayerDrawable(arrayOf(fillDrawable, strokeDrawable))
            layerDrawable.apply {
                setLayerInset(
                    0, -50, -32, -200, -100
                )
                setLayerInset(
                    1, -43, -22, -3, -18
                )
            }
            binding.optionSelector.setCompoundDrawablesRelative(null, null, layerDrawable, null)
        }

        // Passes 1, whereas choice rows bound in FormQuestionAdapter pass 0.
        binding.optionSelector.setOnClickListener(FormItemClickListener(adapter, item, 1))
    }

    companion object {
        const val VIEW_TYPE_ACTION = 0
    }
}
