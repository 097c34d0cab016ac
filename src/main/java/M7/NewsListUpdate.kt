package M7

import androidx.lifecycle.MutableLiveData

/** Replaces the loaded articles with [items] (a content update's articles). */
@Suppress("UNCHECKED_CAST")
fun <T> MutableLiveData<List<T>>.update(items: List<Any>) = postValue(items as List<T>)
