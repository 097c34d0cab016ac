package app.login

import app.auth.AuthRepository
import app.core.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** [AuthRepository.acceptTermsOfUse] as a flow of its one outcome, for the terms screen's accept button. */
fun AuthRepository.acceptTermsOfUseFlow(): Flow<Resource<Unit>> = flow { emit(acceptTermsOfUse()) }
