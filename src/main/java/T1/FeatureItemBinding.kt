/*
 * Keeps the client and auth repository as given and stores url as BackendUrl.resolve returns it,
 * never the raw constructor argument.
 */
package T1

import app.auth.AuthRepository
import app.auth.BackendUrl
import okhttp3.OkHttpClient

/** Connects to the badges GraphQL service at [url] as the signed-in user. */
class FeatureItemBinding(
    url: String,
    @JvmField val client: OkHttpClient,
    @JvmField val authRepository: AuthRepository
) {
    @JvmField
    val url: String = BackendUrl.resolve(url)
}
