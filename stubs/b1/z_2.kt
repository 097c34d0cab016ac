// Stand-in for androidx.core.app.NotificationCompat.Builder under its machine-made name (field s = the template Notification; static b = limitCharSequenceLength): hands on to the served Builder.
package b1

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat

open class z_2(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    /**
     * The builder's own template Notification (icon, sound, audio attributes...), which build()
     * starts from; the served Builder keeps it in a package-private field.
     */
    val s: Notification = NOTIFICATION_FIELD.get(this) as Notification

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        private val NOTIFICATION_FIELD =
            NotificationCompat.Builder::class.java.getDeclaredField("mNotification").apply { isAccessible = true }

        /** limitCharSequenceLength: null stays null, text past 5120 chars is cut there. */
        @JvmStatic
        fun b(cs: CharSequence?): CharSequence? {
            if (cs == null) return null
            return if (cs.length > MAX_CHARSEQUENCE_LENGTH) cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else cs
        }
    }
}
