/*
 * Holds three separate counters as state flows: unread event ids, the last loaded class badge
 * count and the app badge count. The first two are filled from BadgesApi, and observe and
 * loadBadges each keep one job and cancel the previous one before launching, so at most one of
 * each runs. An IO failure, a non-2xx status or an empty body leaves the previous value in place.
 */
package badges

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Keeps the user's unread school events for the main screen's badges, loaded from the server on
 * [updateBadges] and [observe].
 */
class BadgesNotifier(private val api: BadgesApi) {
    /**
     * Null means never loaded, which eventsBadgesCount maps to 0; an empty list means loaded with
     * nothing unread.
     */
    private val unreadEventIds = MutableStateFlow<List<String>?>(null)
    private var observation: Job? = null

    /** The unread events' ids; null until loaded. */
    val unreadEvents: StateFlow<List<String>?> = unreadEventIds

    /** How many events are unread (0 until loaded). */
    val eventsBadgesCount: Flow<Int> = unreadEventIds.map { it?.size ?: 0 }

    /** Loads the unread events again. */
    suspend fun updateBadges() {
        val response = try {
            api.getEventBadges()
        } catch (e: java.io.IOException) {
            // Only IOException is caught here; any other exception reaches the caller.
            return
        }
        val body = response.body()
        if (response.isSuccessful && body != null) {
            unreadEventIds.value = body.unreadEventIds
        }
    }

    private val classBadgeCount = MutableStateFlow(0)
    private var classBadgeLoad: Job? = null

    /** The unread count of the class badge last loaded by [loadBadges]. */
    val badges: StateFlow<Int> = classBadgeCount

    /** Loads, in [scope], the unread count of class [classId]'s badge [type] ([BadgeType.key]). */
    fun loadBadges(classId: String, type: String, scope: CoroutineScope) {
        // An empty id starts nothing and leaves a running load alone.
        if (classId.isEmpty()) return
        // Cancelling first keeps a slower answer for the previous class from replacing the count.
        classBadgeLoad?.cancel()
        classBadgeLoad = scope.launch {
            val response = try {
                api.getClassBadge(classId, type)
            } catch (e: java.io.IOException) {
                return@launch
            }
            val body = response.body()
            if (response.isSuccessful && body != null) {
                classBadgeCount.value = body.count
            }
        }
    }

    private val appBadgeCount = MutableStateFlow(0)

    /** The count shown on the app's badge, as last set by [update]. */
    val badgeCount: StateFlow<Int> = appBadgeCount

    /** Sets the count shown on the app's badge. */
    fun update(count: Int) {
        appBadgeCount.value = count
    }

    /** Stops a load started by [observe]. */
    fun release() {
        observation?.cancel()
        observation = null
    }

    /** Loads the unread events in [scope], replacing a load started before. */
    fun observe(scope: CoroutineScope) {
        observation?.cancel()
        observation = scope.launch { updateBadges() }
    }
}
