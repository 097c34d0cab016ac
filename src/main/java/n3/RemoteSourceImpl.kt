/*
 * Implements the analytics interface by writing each call to Logcat under the "Analytics" tag;
 * none of the three methods sends anything anywhere else.
 */
package n3

import android.content.Context
import android.util.Log
import tracking.AnalyticsTarget

/** Writes analytics events to the log; no analytics SDK runs in this build. */
class RemoteSourceImpl(private val context: Context) : RemoteSource {
    override fun logEvent(name: String, params: Map<String, Any>, target: AnalyticsTarget) {
        // params is printed with Map's toString: mapOf("method" to "sso") appears as {method=sso}.
        Log.i("Analytics", "$target $name $params")
    }

    override fun reset() {
        Log.i("Analytics", "reset")
    }

    override fun track(userId: String, clientId: String, role: String, appVersion: String, language: String) {
        Log.i("Analytics", "user $userId client $clientId role $role app $appVersion language $language")
    }
}
