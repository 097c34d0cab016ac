// Stand-in for androidx.lifecycle.LiveData under its machine-made name (`e(owner, observer)` = observe, `d()` = getValue): hands on to the served LiveData.
package androidx.lifecycle

/**
 * A served [MutableLiveData], so that [X_2] (MutableLiveData) can sit under it as it did in the
 * library, and Java code can hold and observe it under this name.
 */
open class S_2<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    fun e(owner: LifecycleOwner, observer: Observer<in T>) {
        observe(owner, observer)
    }

    fun d(): T? = value
}
