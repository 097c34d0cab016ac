package util

import app.core.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import resource.ResourceSuccess

/** Whether the flag is set and true; an unset (null) flag counts as false. */
val Boolean?.isTrue: Boolean
    get() = this == true

/** The data of each successful answer of the flow; failures are left out. */
fun <T> Flow<Resource<T>>.mapResult(): Flow<T> =
    filterIsInstance<ResourceSuccess<T>>().map { it.data }
