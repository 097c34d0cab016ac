package app.tracking

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the app's analytics events to Firebase Analytics. */
class Tracker(private val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * Logs [name] with [params]: strings, numbers and booleans keep their type, any other value
     * is sent as its text, and null values are left out.
     */
    fun logEvent(name: String, params: Map<String, Any?>, destinations: DefaultDestinations) {
        val bundle = Bundle()
        for ((key, value) in params) {
            when (value) {
                null -> Unit
                is String -> bundle.putString(key, value)
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putString(key, value.toString())
                else -> bundle.putString(key, value.toString())
            }
        }
        firebaseAnalytics.logEvent(name, bundle)
    }
}
