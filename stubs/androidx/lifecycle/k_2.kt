// Stand-in for the LiveData that Flow.asLiveData() returns (CoroutineLiveData, internal to the library) under its machine-made name.
package androidx.lifecycle

typealias k_2<T> = LiveData<T>
