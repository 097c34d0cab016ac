/*
 * Wraps the terms of use request in a cold flow of UI states. Each collection emits loading, then
 * makes the request and emits one final state.
 */
package com.branelor.media.settings.ui

import app.auth.AuthRepository
import app.state.ErrorState
import app.state.LoadingState
import app.state.ResourceState
import app.state.SuccessState
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resource.ResourceSuccess
import resource.SearchFailure
import resource.apiResource

/**
 * The terms of use for the settings screen, as a state flow: loading first (no data), then the
 * loaded terms, or an error with the server's message.
 */
fun AuthRepository.termsOfUseFlow(): Flow<ResourceState<TermsOfUseDTO?>> = flow {
    emit(LoadingState(null))
    // A SearchFailure passes its message on; any other non-success gives an error without one.
    when (val result = apiResource({ api.getTermsOfUse() }) { it }) {
        is ResourceSuccess -> emit(SuccessState(result.data))
        is SearchFailure -> emit(ErrorState(null, result.message))
        else -> emit(ErrorState(null))
    }
}
