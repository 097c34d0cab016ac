// Stand-in for kotlinx.coroutines.flow.collectLatest under its machine-made package: hands on to the served library.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest as collectLatestValues

/** Collects [this], cancelling the [action] still running for an older value when a newer one arrives. */
suspend fun <T> Flow<T>.collectLatest(action: suspend (T) -> Unit) = collectLatestValues(action)
