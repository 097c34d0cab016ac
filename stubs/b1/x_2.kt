// Stand-in for androidx.core.app.NotificationCompat.BigTextStyle under its machine-made name (field `b` = bigText): hands on to the served BigTextStyle.
package b1

import androidx.core.app.NotificationCompat

open class x_2 : NotificationCompat.BigTextStyle() {
    /** The long text shown when the notification is expanded (bigText). */
    var b: CharSequence? = null
        set(value) {
            field = value
            bigText(value)
        }
}
