/*
 * Passes the data source's flow through untouched; each invoke returns whatever source.flow()
 * gives.
 */
package session

import domain.ward.WardDataSource
import kotlinx.coroutines.flow.Flow

/** The current user's (kind 1) or the selected ward's (other kinds) flow, from [source]. */
class FlowUseCase(private val source: WardDataSource) {
    operator fun invoke(): Flow<Any?> = source.flow()
}
