package com.branelor.media.settings.ui

import app.core.Resource
import app.remote.adapter.ApiAdapter
import kotlinx.coroutines.flow.Flow
import preferences.SettingsRef
import notifications.NotificationDevice

/**
 * The settings screens' notification-device use case, done by the adapter over the user
 * repository (kind 30): this device's push registration, looked up when the flow is collected;
 * null when the service does not know the device.
 */
operator fun ApiAdapter.invoke(): Flow<Resource<NotificationDevice?>> =
    (delegate as SettingsRef).notificationDevice()
