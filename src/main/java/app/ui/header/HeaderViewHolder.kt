package app.ui.header

import app.newsfeed.ui.HeaderBinding
import viewholder.BaseViewHolder

/** The header row of an events list. */
class HeaderViewHolder(val binding: HeaderBinding) : BaseViewHolder(binding.root)
