// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.dining

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource

/** Fragment.getResources() (Fragment.getString(id) inlined reads as w().getString(id)). */
fun Fragment.w(): Resources = resources

/** MutableLiveData.setValue(value). */
fun <T> MutableLiveData<T>.k(value: T) {
    this.value = value
}

/** PagingSource.invalidate(). */
fun PagingSource<*, *>.c() = invalidate()
