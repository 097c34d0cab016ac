// Stand-ins for library members that R8 renamed, as this package's files call them.
package com.branelor.chat.ui

import androidx.lifecycle.MutableLiveData

/** MutableLiveData.postValue(value). */
fun <T> MutableLiveData<T>.i(value: T) = postValue(value)
