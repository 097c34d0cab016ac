// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics under its machine-made name: hands on to the served FirebaseCrashlytics (a.g = its core's controller).
package Qd

import Ud.l_2
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics

class d_2(@JvmField val crashlytics: FirebaseCrashlytics, context: Context?) {

    /** The Crashlytics core. */
    @JvmField
    val a: Core = Core(l_2(crashlytics, context))

    /** CrashlyticsCore: g = its controller. */
    class Core(@JvmField val g: l_2)
}
