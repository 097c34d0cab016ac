// Stand-in for com.google.firebase.FirebaseApp under its machine-made name: hands on to the served FirebaseApp (b = getInstance, a = not-deleted check, d.a(Class) = component lookup).
package Jd

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class g_2(@JvmField val app: FirebaseApp) {

    /** The app's component container. */
    @JvmField
    val d: Components = Components(app)

    /** checkNotDeleted: getName() throws IllegalStateException once the app is deleted. */
    fun a() {
        app.name
    }

    class Components(private val app: FirebaseApp) {
        /** get(Class): the component of that type, or null when the app has none. */
        fun a(type: Class<*>): Any? = when (type) {
            Qd.d_2::class.java ->
                app.get(FirebaseCrashlytics::class.java)?.let { Qd.d_2(it, app.applicationContext) }
            else -> app.get(type)
        }
    }

    companion object {
        /** getInstance() */
        @JvmStatic
        fun b(): g_2 = g_2(FirebaseApp.getInstance())
    }
}
