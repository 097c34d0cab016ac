/*
 * Builds each event's properties from the stored user properties, the event's params and the
 * app-wide values, then hands them to the tracker. track fills the user properties, and reset
 * clears them and resets the tracker.
 */
package analytics

import J2.f_2
import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import tracking.AnalyticsTarget

/**
 * The app's [Analytics]: each event goes to the tracker with the app version, the school's client
 * id and the signed-in user's details. The application sets appVersion, clientId and tracker in
 * onCreate; events logged before the tracker is set are dropped.
 */
@Singleton
class AnalyticsManager @Inject constructor(
    @JvmField val context: Context,
) : Analytics {

    var appVersion: String = ""

    var clientId: Int = 0

    var tracker: f_2? = null

    /** The signed-in user's details, sent with every event until [reset]. */
    private val userProperties = LinkedHashMap<String, Any?>()

    override fun logEvent(name: String, params: Map<String, Any>, target: AnalyticsTarget) {
        // Entries are added in the order user properties, params, then app_version and client_id,
        // so later keys win: a param named role replaces the user's role, and no param can
        // override app_version or client_id.
        val properties = LinkedHashMap<String, Any?>(userProperties)
        properties.putAll(params)
        properties["app_version"] = appVersion
        properties["client_id"] = clientId
        tracker?.track(name, properties)
    }

    override fun reset() {
        userProperties.clear()
        tracker?.reset()
    }

    /**
     * Overwrites earlier values; the user's own clientId is kept under user_client_id, apart from
     * the numeric client_id added to every event.
     */
    override fun track(userId: String, clientId: String, role: String, appVersion: String, language: String) {
        userProperties["user_id"] = userId
        userProperties["user_client_id"] = clientId
        userProperties["role"] = role
        userProperties["user_app_version"] = appVersion
        userProperties["language"] = language
    }
}
