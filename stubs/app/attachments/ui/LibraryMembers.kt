// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.attachments.ui

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** DialogFragment.dismiss(). */
fun DialogFragment.j0() = dismiss()

/** MutableLiveData.postValue(value). */
fun <T> MutableLiveData<T>.i(value: T) = postValue(value)

/** RecyclerView.Adapter.getItemCount(). */
fun RecyclerView.Adapter<*>.a(): Int = itemCount

/** RecyclerView.ViewHolder.getAbsoluteAdapterPosition(). */
fun RecyclerView.ViewHolder.e(): Int = absoluteAdapterPosition

/** ListAdapter.getItem(position) (protected there, so read from the current list as it does). */
fun <T> ListAdapter<T, *>.q(position: Int): T = currentList[position]

/** ListAdapter.submitList(list). */
fun <T> ListAdapter<T, *>.s(list: List<T>?) = submitList(list)
