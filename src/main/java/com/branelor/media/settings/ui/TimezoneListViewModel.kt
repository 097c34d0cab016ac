/*
 * Loads timezones from the auth repository for the timezone list screen and keeps two copies:
 * timezones holds the full list and timezoneState the shown one, which the fragment replaces while
 * searching.
 */
package com.branelor.media.settings.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import base.AttachmentTypes
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TimezoneListViewModel(
    private val authRepository: AuthRepository,
    private val mapper: AttachmentTypes
) : BaseViewModel() {

    private val mutableTimezones = MutableStateFlow<List<String>>(listOf())
    val timezones = mutableTimezones

    private val mutableTimezoneState = MutableLiveData<List<String>>(ArrayList())
    val timezoneState = mutableTimezoneState

    init {
        authRepository.getTimezones()
            .onEach { timezones ->
                mutableTimezones.value = timezones
                // Each new list from the repository resets the shown list, dropping any search
                // filter then active.
                mutableTimezoneState.value = timezones
            }
            .launchIn(viewModelScope)
    }

}
