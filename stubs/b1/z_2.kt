// Stand-in for androidx.core.app.NotificationCompat.Builder under its machine-made name (fields e = title, f = text, g = content intent, j = priority, s = the template Notification; d = setLargeIcon, c = setAutoCancel, e(style) = setStyle, a = build, static b = limitCharSequenceLength): hands on to the served Builder.
package b1

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

open class z_2(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    /** contentTitle */
    var e: CharSequence? = null
        set(value) {
            field = value
            setContentTitle(value)
        }

    /** contentText */
    var f: CharSequence? = null
        set(value) {
            field = value
            setContentText(value)
        }

    /** contentIntent */
    var g: PendingIntent? = null
        set(value) {
            field = value
            setContentIntent(value)
        }

    /** priority (NotificationCompat.PRIORITY_*) */
    var j: Int = NotificationCompat.PRIORITY_DEFAULT
        set(value) {
            field = value
            setPriority(value)
        }

    /**
     * The builder's own template Notification (icon, sound, audio attributes...), which build()
     * starts from; the served Builder keeps it in a package-private field.
     */
    val s: Notification = NOTIFICATION_FIELD.get(this) as Notification

    /** setLargeIcon */
    fun d(icon: Bitmap?): z_2 = apply { setLargeIcon(icon) }

    /** setAutoCancel */
    fun c(autoCancel: Boolean): z_2 = apply { setAutoCancel(autoCancel) }

    /** setStyle */
    fun e(style: NotificationCompat.Style?): z_2 = apply { setStyle(style) }

    /** build */
    fun a(): Notification = build()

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
