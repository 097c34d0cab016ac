// Stand-in for androidx.lifecycle.Transformations under its machine-made name (`c(source, fn)` = switchMap): hands on to the served Transformations.
package androidx.lifecycle

object w0_2 {
    @JvmStatic
    fun <X, Y> c(source: LiveData<X>, transform: (X) -> LiveData<Y>?): LiveData<Y> =
        source.switchMap(transform)
}
