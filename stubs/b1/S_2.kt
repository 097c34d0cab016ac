// Stand-in for androidx.core.app.NotificationManagerCompat.NotifyTask under its machine-made name: one notification to post, as W_2.b takes it.
package b1

import android.app.Notification

class S_2(
    @JvmField val packageName: String,
    @JvmField val id: Int,
    @JvmField val notification: Notification,
) {
    /**
     * This is always null here, unlike NotificationManagerCompat.NotifyTask, which takes its tag
     * from its constructor.
     */
    @JvmField
    val tag: String? = null
}
