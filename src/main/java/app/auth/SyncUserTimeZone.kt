/*
 * Wraps updateUserTimeZone in a one-value flow that emits the safeApiCall result when collected.
 */
package app.auth

import kotlinx.coroutines.flow.flow

import utils.safeApiCall

suspend fun AuthRepository.syncUserTimeZone(timeZone: String) = flow {
    emit(safeApiCall { updateUserTimeZone(timeZone) })
}
