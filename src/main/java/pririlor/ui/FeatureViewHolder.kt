/*
 * Keeps a feature row's binding and the adapter that created it, which the row's click listener
 * receives.
 */
package pririlor.ui

import androidx.recyclerview.widget.RecyclerView
import featureviews.FeatureItemBinding

class FeatureViewHolder(val adapter: FeatureAdapter, val binding: FeatureItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
