/*
 * Retrofit suspend calls for badge counts; both return the raw Response, so callers check
 * isSuccessful and a non-null body themselves, as BadgesNotifier does.
 */
package badges

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The user's unread school events, by id. */
data class EventBadges(val unreadEventIds: List<String> = emptyList())

/** The unread count of one of a class's badges. */
data class ClassBadge(val count: Int = 0)

/** Unread counts for the badges on the main screen. */
interface BadgesApi {
    /**
     * No path parameters: the result is not tied to one class.
     */
    @GET("v1/badges/events")
    suspend fun getEventBadges(): Response<EventBadges>

    /** The unread count of class [classId]'s badge [type] ([BadgeType.key]). */
    @GET("v1/rooms/{classId}/badges/{type}")
    suspend fun getClassBadge(@Path("classId") classId: String, @Path("type") type: String): Response<ClassBadge>
}
