/*
 * Exposes whether email announcements are on, computed once at construction from the auth
 * repository's current services state. Later changes to that state do not update the flow.
 */
package com.branelor.media.settings.ui

import app.auth.AuthRepository
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import notificationsettings.NotificationSettingsRepository

@HiltViewModel
class AnnouncementsNotificationsViewModel @Inject constructor(
    val notificationSettingsRepository: NotificationSettingsRepository,
    private val authRepository: AuthRepository
) : BaseViewModel() {

    private val announcementsEnabledFlow = MutableStateFlow(false)
    val announcementsEnabled = announcementsEnabledFlow

    init {
        // True only if some entry has service "rooms-announcements", channel "email" and is
        // enabled; an empty services list gives false.
        announcementsEnabledFlow.value = authRepository.servicesStateView.value.any {
            it.service == "rooms-announcements" && it.channel == "email" && it.enabled
        }
    }
}
