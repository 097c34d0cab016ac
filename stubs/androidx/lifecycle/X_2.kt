// Stand-in for androidx.lifecycle.MutableLiveData under its machine-made name (`i(v)` = postValue, `k(v)` = setValue): hands on to the served MutableLiveData.
package androidx.lifecycle

open class X_2<T> : S_2<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    fun i(value: T) {
        postValue(value)
    }

    fun k(value: T) {
        setValue(value)
    }
}
