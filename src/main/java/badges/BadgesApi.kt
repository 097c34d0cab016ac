package badges

import retrofit2.Response
import retrofit2.http.GET

/** The user's unread school events, by id. */
data class EventBadges(val unreadEventIds: List<String> = emptyList())

/** Unread counts for the badges on the main screen. */
interface BadgesApi {
    @GET("v1/badges/events")
    suspend fun getEventBadges(): Response<EventBadges>
}
