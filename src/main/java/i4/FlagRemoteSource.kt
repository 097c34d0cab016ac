package i4

import retrofit2.Response
import subscriptions.SubscriptionSettings

/** Fetches feature flags from the flags service. */
interface FlagRemoteSource {
    /** The user's subscription settings in app [appId]. */
    suspend fun fetchSubscriptionSettings(appId: Int): Response<SubscriptionSettings>
}
