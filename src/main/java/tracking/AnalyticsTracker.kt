package tracking

import javax.inject.Inject

/** Tracker that the push messaging service is handed; the service records nothing through it yet. */
class AnalyticsTracker @Inject constructor()
