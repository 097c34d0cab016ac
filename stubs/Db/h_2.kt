// Stand-in for an R8-merged class under the machine-made name Db.h_2: built from NotificationParams (i0_2) it is com.google.firebase.messaging.RemoteMessage.Notification (a = title, b = body, parsed by the served RemoteMessage); built from two Strings it is LaunchDarkly's ApplicationInfo (a = application id, b = version).
package Db

import com.google.crypto.tink.shaded.protobuf.i0_2
import com.google.firebase.messaging.RemoteMessage

/**
 * Only title and body are kept, while Firebase's RemoteMessage.Notification carries many more
 * fields.
 */
class h_2(@JvmField val a: String?, @JvmField val b: String?) {

    constructor(params: i0_2) : this(RemoteMessage(params.bundle).notification)

    private constructor(notification: RemoteMessage.Notification?) :
        this(notification?.title, notification?.body)
}
