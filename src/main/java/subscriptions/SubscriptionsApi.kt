/*
 * Retrofit endpoint for the current school's subscription. It returns the raw Response, so callers
 * check the status and body themselves.
 */
package subscriptions

import retrofit2.Response
import retrofit2.http.GET
import session.SessionFlags

/** The school's subscription: which features it includes. */
interface SubscriptionsApi {
    @GET("v1/schools/current/subscription")
    suspend fun getSubscription(): Response<SessionFlags>
}
