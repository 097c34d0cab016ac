package base

import androidx.core.app.NotificationManagerCompat

/** Whether the system lets the app show notifications. */
fun areNotificationsEnabled(manager: NotificationManagerCompat): Boolean = manager.areNotificationsEnabled()
