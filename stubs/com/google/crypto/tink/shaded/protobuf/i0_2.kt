// Stand-in for com.google.firebase.messaging.NotificationParams under its machine-made name: hands on to the served NotificationParams (v(bundle) = isNotification).
package com.google.crypto.tink.shaded.protobuf

import android.os.Bundle
import com.google.firebase.messaging.NotificationParams

class i0_2(@JvmField val bundle: Bundle) {

    @JvmField
    val params: NotificationParams = NotificationParams(bundle)

    companion object {
        /** isNotification(bundle) */
        @JvmStatic
        fun v(bundle: Bundle): Boolean = NotificationParams.isNotification(bundle)
    }
}
