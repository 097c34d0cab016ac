/*
 * intercept first asks appendAuthHeaderForRequests whether the request targets a covered host and
 * lacks an Authorization header, and only then rebuilds it with the header. The query parameter
 * step runs independently of the header step, so a request can get both. userToken is read on
 * every request, so a change made by AuthRepository applies to the next request.
 */
package app.auth

import java.net.URL

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the user token as an "Authorization" header to requests for the rooms host,
 * the auth API and the files API, and as a "token" query parameter to requests
 * whose path contains a "query" segment.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class AuthTokenInterceptor(private val roomsUrl: String) : Interceptor {
    /**
     * While null, requests pass through with neither a header nor a query parameter added.
     */
    var userToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request().newBuilder().build()
        // The block is never called when the target does not match or the token is null; a null
        // argument leaves the builder unchanged.
        appendAuthHeaderForRequests(request) { authHeader ->
            request = request.newBuilder()
                .apply { if (authHeader != null) header("Authorization", authHeader) }
                .build()
        }
        // Matches only a whole path segment: "/v1/query/rooms" matches, "/v1/queryx" does not.
        if (request.url.pathSegments.contains("query")) {
            request = request.newBuilder().url(
                request.url.newBuilder().apply {
                    userToken?.let { addQueryParameter("token", it) }
                }.build()
            ).build()
        }
        return chain.proceed(request)
    }

    // Calls block with the header value to set, or null when the request already has one
    private fun appendAuthHeaderForRequests(request: Request, block: (String?) -> Unit) {
        val url = request.url.toString()
        val isAuthRequest = url.startsWith("https://id.service.example/").and(other = url.contains("/api/"))
        val isFileRequest = url.contains("files-api")
        // Parsed again on every request; an invalid roomsUrl throws here. The host test is a
        // substring match, so subdomains of the rooms host also match.
        val roomUrl = URL(roomsUrl).host
        val toProceed = request.url.host.contains(roomUrl).or(other = isAuthRequest).or(other = isFileRequest)
        if (toProceed.not()) return
        userToken?.let {
            // A token "abc" becomes "Bearer abc", while "Bearer abc" is kept as is.
            block(if (request.header("Authorization") == null) (if ("Bearer " !in it) "Bearer $userToken" else it) else null)
        }
    }
}
