/*
 * Turns Firebase Cloud Messaging callbacks into repository calls and system notifications. e
 * passes the received token to the push token repository on the application scope. d builds a
 * notification only for messages whose data map is non-empty. Title and text come from the data
 * map first. If they are missing, the code falls back to an object built from the message extras,
 * which is cached in the message's A field so it is parsed at most once. The title's final
 * fallback is the app name. Tapping the notification opens MainActivity with the organization id
 * and content fields copied as extras. The notification is posted only when POST_NOTIFICATIONS is
 * granted.
 */
package com.branelor.app.application.fcm

import Db.h_2
import kotlinx.coroutines.CoroutineScope as C_2
import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import b1.S_2
import b1.W_2
import b1.z_2
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.google.crypto.tink.shaded.protobuf.i0_2
import kotlinx.coroutines.launch
import java.util.UUID
import javax.inject.Inject
import messaging.BaseMessagingService
import notifications.NotificationChannels
import preferences.Preferences
import re.s_2
import repository.PushTokenRepository
import tracking.AnalyticsTracker
import timber.log.Timber

class BlackHatFirebaseMessagingService : BaseMessagingService() {
    @Inject lateinit var applicationScope: C_2

    @Inject lateinit var repository: PushTokenRepository

    @Inject lateinit var preferences: Preferences

    @Inject lateinit var analyticsTracker: AnalyticsTracker

    override fun e(newFCMToken: String) {
        // The call returns at once; registration runs on applicationScope, so its lifetime follows
        // that scope rather than this service.
        applicationScope.launch {
            repository.registerNewToken(
                context = this@BlackHatFirebaseMessagingService,
                pushToken = newFCMToken
            )
        }
    }

    override fun d(remoteMessage: s_2) {
        Timber.i("TEST")
        Timber.d(remoteMessage.toString())

        // A message with an empty data map produces no notification, whatever else it carries.
        if (remoteMessage.a().isNotEmpty()) {
            var title = remoteMessage.a()["title"]
            if (title == null) {
                // The object is built only while A is still null and the extras pass i0_2.v, so
                // title and message lookups share one instance; if the check fails, A stays null.
                if (remoteMessage.A == null) {
                    val messageExtras: Bundle = remoteMessage.y
                    if (i0_2.v(messageExtras)) {
                        remoteMessage.A = h_2(i0_2(messageExtras))
                    }
                }
                // Example: data {"message":"Hi"} with no usable extras yields the app name as the
                // title and "Hi" as the text.
                title = remoteMessage.A?.a ?: getString(R.string.app_name)
            }
            var message = remoteMessage.a()["message"]
            if (message == null) {
                message = remoteMessage.a()["body"]
                if (message == null) {
                    if (remoteMessage.A == null) {
                        val messageExtras: Bundle = remoteMessage.y
                        if (i0_2.v(messageExtras)) {
                            remoteMessage.A = h_2(i0_2(messageExtras))
                        }
                    }
                    // message can still be null here, and it is then passed as null for both the
                    // content text and the big text.
                    message = remoteMessage.A?.b
                }
            }

            val organizationIdFromPushNotification = remoteMessage.a()["secondary_organization_id"]
            val content = remoteMessage.a()["content"]
            val contentType = remoteMessage.a()["content_type"]

            val resultIntent = Intent(this, MainActivity::class.java)
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A missing organization id becomes an empty string, while missing content and
            // content_type are stored as null extras.
            resultIntent.putExtra("secondary_organization_id", organizationIdFromPushNotification ?: "")
            resultIntent.putExtra("content", content)
            resultIntent.putExtra("content_type", contentType)

            // The request code is elapsedRealtime truncated to Int; for example, 5000000000 ms
            // becomes 705032704. PendingIntents made in different milliseconds therefore do not
            // replace each other, and FLAG_ONE_SHOT allows each to be used once.
            val resultPendingIntent: PendingIntent = PendingIntent.getActivity(
                this,
                UUID(SystemClock.elapsedRealtime(), 0L).mostSignificantBits.toInt(),
                resultIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
            )
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26. The channel is created on every message, and
            // creating an existing id does not duplicate it. The builder below targets the id
            // "Default".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.prepare()
                val channel = NotificationChannels.createDefault()
                notificationManager.createNotificationChannel(channel)
            }

            val builder = z_2(this, "Default")
            builder.setPriority(0)
            builder.s.icon = R.drawable.ic_school
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.ic_school
                )
            )
            builder.setContentTitle(z_2.b(title))
            builder.setContentText(z_2.b(message))
            builder.setAutoCancel(true)
            val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Sound and audio attributes are written straight onto the Notification the builder
            // holds, before build() is called.
            val pendingNotification: Notification = builder.s
            pendingNotification.sound = notificationSound
            pendingNotification.audioStreamType = -1
            pendingNotification.audioAttributes = AudioAttributes.Builder().setContentType(4).setUsage(5).build()
            builder.setContentIntent(resultPendingIntent)
            val style = NotificationCompat.BigTextStyle()
            style.bigText(z_2.b(message))
            builder.setStyle(style)

            val notificationManagerCompat = W_2(this)
            // Without the permission, the notification is built but neither posted nor logged.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The id is derived the same way as the request code, but from a second clock
                // read, so the two values can differ.
                val notificationId = UUID(SystemClock.elapsedRealtime(), 0L).mostSignificantBits.toInt()
                val notification = builder.build()
                val extras = notification.extras
                // With the side-channel flag set, the notification is passed in an S_2 to b(...)
                // and then cancelled by id on the b field; otherwise it is posted directly with a
                // null tag.
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    notificationManagerCompat.b(S_2(packageName, notificationId, notification))
                    notificationManagerCompat.b.cancel(null, notificationId)
                } else {
                    notificationManagerCompat.b.notify(null, notificationId, notification)
                }
            }
        }
    }
}
