/*
 * Turns the time zone request into a cold flow that makes the request on each collection and emits
 * a single list.
 */
package com.branelor.media.settings.ui

import app.auth.AuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resource.ResourceSuccess
import resource.apiResource

/** The time zones the user can choose from, loaded once when collected; empty when loading fails. */
fun AuthRepository.getTimezones(): Flow<List<String>> = flow {
    val result = apiResource({ api.getTimezones() }) { it }
    emit(if (result is ResourceSuccess) result.data else emptyList())
}
