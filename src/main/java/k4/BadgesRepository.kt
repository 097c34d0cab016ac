/*
 * Implements the badges source with a Retrofit API that it builds on first use. It takes the base
 * URL and HTTP client from the connector. The two getters only forward to that API.
 */
package k4

import T1.FeatureItemBinding
import app.auth.AuthRepository
import app.mappers.AppMappers
import badges.BadgesApi
import badges.ClassBadge
import badges.EventBadges
import com.google.android.gms.internal.measurement.k1_2
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The badges source backed by the badges service: requests go to the service's URL through the
 * badges client, which signs them as the user.
 */
class BadgesRepository(
    @JvmField val connector: FeatureItemBinding,
    @JvmField val appId: Int,
    @JvmField val authRepository: AuthRepository,
    @JvmField val webSocketFactory: k1_2,
    @JvmField val mapper: AppMappers
) : BadgesSource {

    /**
     * Built lazily, so the connector's url and client are read on the first badge request, not at
     * construction.
     */
    private val api: BadgesApi by lazy {
        // Retrofit resolves the service's paths under the badges URL's directory.
        val baseUrl = connector.url.substringBeforeLast('/') + "/"
        // baseUrl throws if the URL is malformed. The trailing slash kept above is needed by
        // Retrofit: "a/b/badges" becomes "a/b/".
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .callFactory(connector.client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BadgesApi::class.java)
    }

    /**
     * Returns the raw response; failures are left to the caller.
     */
    override suspend fun getEventBadges(): Response<EventBadges> = api.getEventBadges()

    /**
     * Passes classId and type through to the API unchanged.
     */
    override suspend fun getClassBadge(classId: String, type: String): Response<ClassBadge> =
        api.getClassBadge(classId, type)
}
