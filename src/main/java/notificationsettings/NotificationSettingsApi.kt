/*
 * Declares the single endpoint that saves one service's notification setting for one channel. The
 * body carries the setting to save, and the server answers with the stored entry.
 */
package notificationsettings

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import services.Service

/**
 * The user's notification settings: one per service and channel (such as "rooms-chat", "email"),
 * saved as the user's service entry with its [Service.enabled] flag; the answer is the saved entry.
 */
interface NotificationSettingsApi {
    /**
     * For example, service "rooms-chat" with channel "email" is saved at
     * .../notification-settings/rooms-chat/email.
     */
    @PUT("v1/users/me/notification-settings/{service}/{channel}")
    suspend fun updateNotificationSetting(
        @Path("service") service: String,
        @Path("channel") channel: String,
        @Body setting: Service,
    ): Response<Service>
}
