// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.chat.thread

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.paging.PagingDataAdapter

/** DialogFragment.dismiss */
fun DialogFragment.j0() = dismiss()

/** Fragment.requireContext */
fun Fragment.c0(): Context = requireContext()

/** NavController.navigateUp */
fun NavController.o(): Boolean = navigateUp()

/** PagingDataAdapter.refresh */
fun PagingDataAdapter<*, *>.s() = refresh()

/** LiveData.getValue */
fun <T> LiveData<T>.d(): T? = value

/** MutableLiveData.setValue */
fun <T> MutableLiveData<T>.k(value: T) {
    this.value = value
}

/** MutableLiveData.postValue */
fun <T> MutableLiveData<T>.i(value: T) = postValue(value)
