/*
 * Answers flag requests by passing each call straight to the Retrofit API.
 */
package i4

import j4.FlagsApi
import rc.CommonModule
import retrofit2.Response
import subscriptions.SubscriptionSettings

/** The flags service remote source. */
class FlagRemoteSourceImpl(@JvmField val api: FlagsApi, @JvmField val errors: CommonModule) : FlagRemoteSource {
    /**
     * Returns the raw response; checking its status is left to the caller.
     */
    override suspend fun fetchSubscriptionSettings(appId: Int): Response<SubscriptionSettings> =
        api.getSubscriptionSettings(appId)
}
