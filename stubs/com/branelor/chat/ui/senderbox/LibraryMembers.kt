// Stand-ins for library members that R8 renamed, as this package's files call them.
package com.branelor.chat.ui.senderbox

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** ListAdapter.submitList(list) */
fun <T> ListAdapter<T, *>.s(list: List<T>?) = submitList(list)

/** RecyclerView.smoothScrollToPosition(position) */
fun RecyclerView.k0(position: Int) = smoothScrollToPosition(position)
