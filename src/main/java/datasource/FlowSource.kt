package datasource

import kotlinx.coroutines.flow.Flow

/** Something that hands out one flow of results. */
interface FlowSource {
    val flow: Flow<Any?>
}
