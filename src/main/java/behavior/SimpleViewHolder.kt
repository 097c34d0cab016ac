/*
 * Wraps a simple binding as a view holder with no extra state.
 */
package behavior

import viewholder.BaseViewHolder
import behaviorbinding.SimpleBinding

class SimpleViewHolder(
    val binding: SimpleBinding
) : BaseViewHolder(binding)
