package analytics

import tracking.AnalyticsTarget

/** Records what the user does, for the analytics destinations of [AnalyticsTarget]. */
interface Analytics {

    /** Records the event [name] with [params] for [target]. */
    fun logEvent(name: String, params: Map<String, Any>, target: AnalyticsTarget)

    /** Forgets the current user, after sign-out. */
    fun reset()

    /** Identifies the signed-in user for the events that follow. */
    fun track(userId: String, clientId: String, role: String, appVersion: String, language: String)
}
