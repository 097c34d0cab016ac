package behavior

import adapters.BaseViewHolder
import behaviorbinding.SimpleBinding

/**
 * Holder that only keeps its binding.
 */
class SimpleViewHolder(
    val binding: SimpleBinding
) : BaseViewHolder(binding)
