package com.branelor.media.settings.ui

import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ConsultTermsOfUseViewModel @Inject constructor(
    authRepository: AuthRepository
) : BaseViewModel() {

    private val termsInputFlow = MutableStateFlow("")
    val termsInput = termsInputFlow

    init {
        // Stores the terms' HTML, which the fragment loads as HTML content; missing data becomes an
        // empty string.
        authRepository.termsOfUseFlow()
            .onEach { termsInputFlow.value = it.data?.content ?: "" }
            .launchIn(viewModelScope)
    }

}
