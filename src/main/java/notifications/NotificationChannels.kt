/*
 * Holds one lazily filled pair of sound settings that createDefault copies into a new channel
 * object. prepare must run first for the channel to get the notification sound.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The notification channel that push notifications are posted on ("Default", the id the
 * messaging service builds its notifications with). [prepare] reads the sound settings once;
 * [createDefault] builds the channel from them.
 */
object NotificationChannels {

    const val DEFAULT_CHANNEL_ID = "Default"

    private var sound: Uri? = null

    private var audioAttributes: AudioAttributes? = null

    /** Reads the default notification sound and its audio attributes, once. */
    @JvmStatic
    fun prepare() {
        // The attributes double as the "already prepared" mark, so later calls keep the first
        // values read.
        if (audioAttributes == null) {
            sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        }
    }

    /** The default channel, with the sound read by [prepare] (none if it was not called). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createDefault(): NotificationChannel =
        NotificationChannel(
            DEFAULT_CHANNEL_ID,
            DEFAULT_CHANNEL_ID,
            NotificationManager.IMPORTANCE_HIGH,
        ).apply {
            // Android ignores changes to sound and importance once a channel with this id exists,
            // so these values apply only when the channel is first created.
            setSound(sound, audioAttributes)
            enableVibration(true)
        }
}
