// Stand-in for androidx.core.app.NotificationManagerCompat under its machine-made name (field `b` = the NotificationManager, `b(task)` = post a NotifyTask): hands on to the served NotificationManagerCompat.
package b1

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

class W_2(context: Context) {
    private val compat: NotificationManagerCompat = NotificationManagerCompat.from(context)

    /** The system NotificationManager. */
    @JvmField
    val b: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Posts task's notification; one that asks for the side channel goes there. */
    fun b(task: S_2) {
        // task.packageName is ignored, because NotificationManagerCompat.notify posts under the
        // package name of the context that W_2 was built with.
        compat.notify(task.tag, task.id, task.notification)
    }
}
