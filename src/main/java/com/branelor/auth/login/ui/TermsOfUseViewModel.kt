/*
 * Holds the terms screen's state in four MutableStateFlows and starts the terms request as soon as
 * it is created. Both the request in init and acceptTerms run in viewModelScope, so both stop when
 * the view model is cleared.
 */
package com.branelor.auth.login.ui

import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import authdata.TermsOfUseRequest
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import login.TermsAcceptTask
import login.TermsContentAction
import preferences.SharedPreferencesManager

class TermsOfUseViewModel(
    val authRepository: AuthRepository,
    val sharedPreferences: SharedPreferencesManager
) : BaseViewModel() {

    /**
     * The public names point to the same mutable flows, so callers can write them as well. The
     * starting values are not accepted, empty text, not loading and no error.
     */
    val _acceptedState = MutableStateFlow(false)
    val acceptedState = _acceptedState

    val _textState = MutableStateFlow("")
    val textState = _textState

    val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState

    val _errorState = MutableStateFlow<String?>(null)
    val errorState = _errorState

    init {
        val termsFlow = flow(TermsOfUseRequest(authRepository, null))
        termsFlow.onEach(TermsContentAction(this, null))
            .launchIn(viewModelScope)
    }

    fun acceptTerms() {
        viewModelScope.launch(block = TermsAcceptTask(this, null))
    }
}
