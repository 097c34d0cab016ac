/*
 * Holds whether email chat notifications are on. It is set once at construction, and is true only
 * when some services-state entry for "rooms-chat" on the "email" channel is enabled; an empty
 * services list leaves it false.
 */
package com.branelor.media.settings.ui

import app.auth.AuthRepository
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import notificationsettings.NotificationSettingsRepository

@HiltViewModel
class MessagesNotificationsViewModel @Inject constructor(
    val notificationSettingsRepository: NotificationSettingsRepository,
    private val authRepository: AuthRepository
) : BaseViewModel() {

    val chatNotificationsEnabled = MutableStateFlow(false)

    init {
        chatNotificationsEnabled.value = authRepository.servicesStateView.value.any {
            it.service == "rooms-chat" && it.channel == "email" && it.enabled
        }
    }
}
