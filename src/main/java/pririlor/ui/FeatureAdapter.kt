/*
 * Shows a list of features, each row made of a checkbox, a title, a badge and a background, all
 * styled by whether the feature is checked. New lists arrive through updateFeatures and are diffed
 * by a shared callback. Row clicks go to an ItemClickListener that gets this adapter and the row's
 * feature.
 */
package pririlor.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import U3.AttachmentDiffCallback as DiffCallback
import U3.ItemClickListener
import com.branelor.pririlor.R
import extensions.isNonZero
import extensions.orZero
import featureviews.FeatureItemBinding
import models.Feature

class FeatureAdapter(val clickListener: (String?) -> Unit) :
    ListAdapter<Feature, FeatureViewHolder>(diffCallback) {

    /** Shows [features]. */
    fun updateFeatures(features: List<Feature>) = submitList(features)

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        getItem(position).let { item: Feature ->
            holder.binding.checkBox.let { checkBox ->
                checkBox.setBackgroundResource(item.backgroundRes)
                // Both the checkbox state and its background are set from the item on every bind,
                // because rows are recycled.
                checkBox.isChecked = item.isChecked
            }
            holder.binding.title.let {
                it.text = item.name
                if (item.isChecked)
                    // A recycled title may still carry a bold typeface from an earlier bind.
                    // Creating a NORMAL variant from that typeface removes the bold, which passing
                    // the same typeface with a style would not.
                    it.setTypeface(it.typeface, Typeface.BOLD)
                else it.setTypeface(Typeface.create(it.typeface, Typeface.NORMAL))
            }
            holder.binding.badge.let {
                // takeIf yields null for a count that isNonZero rejects, and orZero supplies the
                // badge's value in that case.
                it.badgeCount = item.badgeCount.takeIf { count -> count.isNonZero() }.orZero()
            }
            holder.binding.root.let {
                if (item.isChecked)
                    // Both branches set a background, so a recycled row never keeps a checked
                    // row's card.
                    it.setBackgroundResource(R.drawable.background_background_card)
                else it.setBackgroundColor(ContextCompat.getColor(it.context, android.R.color.transparent))
                it.setOnClickListener(ItemClickListener(6, holder.adapter, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(R.layout.feature_item, parent, false).run {
            FeatureItemBinding.bind(this)
        }.let {
            FeatureViewHolder(this, it)
        }

    companion object {
        /**
         * One diff callback shared by every FeatureAdapter.
         */
        val diffCallback = DiffCallback<Feature>(12)
    }
}
