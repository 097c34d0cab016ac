package pririlor.ui

import D2.WardItemBinding
import androidx.recyclerview.widget.RecyclerView

/** A ward row; the holder keeps its adapter so the row's click reaches the view model. */
class WardViewHolder(val adapter: WardAdapter, val binding: WardItemBinding) :
    RecyclerView.ViewHolder(binding.root)
