// Stand-in for NotificationCompat's AudioAttributes helpers under their machine-made names (b = new Builder, c = setContentType, e = setUsage, a = build): hands on to android.media.AudioAttributes.Builder.
package b1

import android.media.AudioAttributes

object y_2 {
    @JvmStatic
    fun b(): AudioAttributes.Builder = AudioAttributes.Builder()

    /** setContentType (AudioAttributes.CONTENT_TYPE_*, 4 = sonification) */
    @JvmStatic
    fun c(builder: AudioAttributes.Builder, contentType: Int): AudioAttributes.Builder = builder.setContentType(contentType)

    /** setUsage (AudioAttributes.USAGE_*, 5 = notification) */
    @JvmStatic
    fun e(builder: AudioAttributes.Builder, usage: Int): AudioAttributes.Builder = builder.setUsage(usage)

    @JvmStatic
    fun a(builder: AudioAttributes.Builder): AudioAttributes = builder.build()
}
