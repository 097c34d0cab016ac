// Stand-in for com.google.firebase.crashlytics.internal.common.CrashlyticsController under its machine-made name: a = the app context, d.d = the custom keys, whose setKey hands on to the served FirebaseCrashlytics.setCustomKey.
package Ud

import android.content.Context
import com.bumptech.glide.i_2
import com.google.firebase.crashlytics.FirebaseCrashlytics

class l_2(crashlytics: FirebaseCrashlytics, @JvmField val a: Context?) {

    /** The user metadata. */
    @JvmField
    val d: UserMetadata = UserMetadata(i_2(crashlytics))

    /** UserMetadata: d = the custom keys map. */
    class UserMetadata(@JvmField val d: Any)
}
