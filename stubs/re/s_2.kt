// Stand-in for com.google.firebase.messaging.RemoteMessage under its machine-made name: hands on to the served RemoteMessage (a() = getData, y = its bundle, A = the cached notification).
package re

import Db.h_2
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage

class s_2(@JvmField val y: Bundle) {

    constructor(message: RemoteMessage) : this(message.toIntent().extras ?: Bundle())

    @JvmField
    val message: RemoteMessage = RemoteMessage(y)

    /** The notification payload, parsed from y on first use. */
    @JvmField
    var A: h_2? = null

    /** getData() */
    fun a(): Map<String, String> = message.data

    override fun toString(): String = message.toString()
}
