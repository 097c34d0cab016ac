package search

import app.core.Resource
import preferences.SettingsRef
import webview.AppUtils
import notifications.NotificationDevice

/** Registers this device for notifications with the app's key. */
class SearchRepository(
    @JvmField val appKey: String,
    @JvmField val settings: SettingsRef,
    @JvmField val utils: AppUtils
) {
    /** Registers this device with the users service under [appKey] (again, if it was dropped). */
    suspend fun create(): Resource<NotificationDevice> = settings.createNotificationDevice(appKey)
}
