package j4

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import subscriptions.SubscriptionSettings

/** Retrofit interface of the feature flags service; Retrofit.create builds it in the singleton graph. */
interface FlagsApi {
    /** The user's subscription settings in app [appId]. */
    @GET("v1/apps/{appId}/subscription-settings")
    suspend fun getSubscriptionSettings(@Path("appId") appId: Int): Response<SubscriptionSettings>
}
