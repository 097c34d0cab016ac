// Stand-in for androidx.lifecycle.LiveData under its machine-made name, as the type that holds Transformations.switchMap results (see w0_2).
package androidx.lifecycle

typealias W_2<T> = LiveData<T>
