package extensions

import app.core.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import resource.ResourceSuccess

/** The data that the flow's successful answers carry; failed answers are skipped. */
fun <T> Flow<Resource<T>>.asDataFlow(): Flow<T> =
    filterIsInstance<ResourceSuccess<T>>().map { it.data }
