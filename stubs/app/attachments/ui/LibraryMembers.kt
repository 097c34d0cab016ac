// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.attachments.ui

import androidx.recyclerview.widget.ListAdapter

/** ListAdapter.getItem(position) (protected there, so read from the current list as it does). */
fun <T> ListAdapter<T, *>.q(position: Int): T = currentList[position]
