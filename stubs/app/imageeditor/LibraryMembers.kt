// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.imageeditor

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData

/** DialogFragment.dismiss(). */
fun DialogFragment.j0() = dismiss()

/** MutableLiveData.setValue(value). */
fun <T> MutableLiveData<T>.k(value: T) {
    this.value = value
}
