// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.remote.adapter

import androidx.lifecycle.MutableLiveData

/** retrofit2.Response.rawResponse (Response.isSuccessful() inlined reads as a.j()). */
val <T> retrofit2.Response<T>.a: okhttp3.Response
    get() = raw()

/** retrofit2.Response.body. */
val <T> retrofit2.Response<T>.b: T?
    get() = body()

/** okhttp3.Response.isSuccessful. */
fun okhttp3.Response.j(): Boolean = isSuccessful

/** MutableLiveData.setValue(value). */
fun <T> MutableLiveData<T>.k(value: T) {
    this.value = value
}
