/*
 * Loads pages keyed by string tokens from a Flow that the subclass supplies, parses each
 * successful response into items and a next key, and hands them to the paging callbacks. The
 * initial load and each append collect fetchPage on one IO scope backed by a supervisor job.
 * Loading, success and error states go to initialResult for the initial load only and to
 * rangeResult for both kinds of load. An error stores a closure in retry that repeats the failed
 * load, and invalidate cancels the scope.
 */
package app.paging

import androidx.lifecycle.X_2
import androidx.paging.PageKeyedDataSource
import app.state.ErrorState
import app.state.LoadingState
import app.state.ResourceState
import app.state.SuccessState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@Suppress("DeferredResultUnused")
abstract class PagingDataSource<T, Value> : PageKeyedDataSource<String, Value & Any>() {
    /**
     * Holds the closure that repeats the last failed load; an append success clears it, an
     * initial-load success does not.
     */
    private var retry: (() -> Unit)? = null
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the other loads on this
     * scope.
     */
    private val coroutineScope = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + coroutineScope)
    private val initialResult = X_2<ResourceState<Any>>()
    private val rangeResult = X_2<ResourceState<Any>>()

    val initialLiveData: X_2<ResourceState<Any>> =initialResult
    val rangeLiveData: X_2<ResourceState<Any>> =rangeResult

    /**
     * The scope is cancelled after the superclass invalidates, so collections still running stop
     * and later launches on this scope start no work.
     */
    override fun invalidate() {
        super.invalidate()
        scope.cancel()
    }

    /**
     * Hook applied to each parsed page before it reaches the callback; the default returns the
     * list unchanged.
     */
    open suspend fun transformResult(data: List<Value>): List<Value> {
        return data
    }

    /**
     * Fetch page
     * @param page page value to request
     * @param query next page key, empty for the first load
     */
    abstract fun fetchPage(page: Int, query: String): Flow<ResourceState<T>>
    abstract fun parseData(resp: T): ArrayList<Value>
    /**
     * A blank result marks the last page.
     */
    abstract fun parseNextPage(resp: T): String
    abstract fun totalount(resp: T): Int
    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, Value & Any>) {
        scope.launch(Dispatchers.IO) {
            val parmId = params.key
            val loadSize = params.requestedLoadSize
            // The requested load size goes in as page and the key as query; with requestedLoadSize
            // 20 and key "abc", this calls fetchPage(20, "abc").
            fetchPage(page = loadSize, query = parmId)
                .collect(object : FlowCollector<ResourceState<T>> {
                    override suspend fun emit(value: ResourceState<T>) {
                        when (value) {
                            is SuccessState -> {
                                retry = null
                                val resp = value.data
                                // A success whose data is null throws here.
                                val data = parseData(resp!!)
                                val items = transformResult(data)
                                val nextPage = parseNextPage(value.data!!)
                                @Suppress("UNCHECKED_CAST")
                                callback.onResult(items as List<Value & Any>, if (!nextPage.isBlank()) nextPage else null)
                                rangeResult.i( SuccessState(Any()))

                            }
                            is ErrorState -> {
                                // Retrying calls loadAfter again with the same params and
                                // callback, which launches a fresh collection.
                                retry = { loadAfter(params,callback) }
                                rangeResult.i(
                                    ErrorState(Any(),value.message,value.code)
                                )
                            }
                            else -> {
                                // Any state other than success or error is reported as loading.
                                rangeResult.i( LoadingState(Any()))

                            }
                        }
                    }

                })

        }
    }

    // Nothing is loaded before the first page.
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Value & Any>) {
    }

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, Value & Any>) {
        scope.launch(Dispatchers.IO) {
            // The first page always asks for 20 items with an empty key, as the fetchPage contract
            // expects.
            fetchPage(page = 20, query ="")
                .collect(object : FlowCollector<ResourceState<T>> {
                    override suspend fun emit(value: ResourceState<T>) {
                        when (value) {
                            is SuccessState -> {
                                val data = parseData(value.data!!)
                                val items = transformResult(data)
                                val total = totalount(value.data!!)
                                val nextPage = parseNextPage(value.data!!)
                                // Position 0 and the total from totalount are passed, and the
                                // previous key is null because loadBefore loads nothing.
                                @Suppress("UNCHECKED_CAST")
                                callback
                                    .onResult(
                                        items as List<Value & Any>,
                                        0,
                                        total,
                                        null,
                                        if (nextPage.isBlank() || items.isEmpty()){
                                            // Paging also ends if the first page is empty, even
                                            // when its next key is not blank.
                                            null
                                        } else nextPage
                                    )
                                // The same state goes to both holders, so observers of either one
                                // see the initial load finish.
                                val success = SuccessState(Any())
                                initialResult.i(success)
                                rangeResult.i(success)

                            }
                            is ErrorState -> {
                                // Retrying repeats the whole initial load with the original params
                                // and callback.
                                retry = { loadInitial(params,callback) }
                                val error = ErrorState(Any(),value.message,value.code)
                                initialResult.i(error)
                                rangeResult.i(error)

                            }
                            else -> {
                                val loading = LoadingState(Any())
                                initialResult.i(loading)
                                rangeResult.i(loading)

                            }
                        }
                    }

                })
        }
    }

}
