/*
 * Rewrites outgoing requests: on rooms-api. or lms- hosts it fills a "[class_id]" path segment
 * from classId, then on URLs matching the listed names it adds a locale or ward query parameter
 * and an "Lms-Ward-Id" header when absent. Both fields are read on every call.
 */
package app.network.interceptors

import app.locale.LocaleProvider
import app.util.isNotEmpty
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class RoomsRequestInterceptor(private val getCurrentLocale: LocaleProvider) : Interceptor {

    //Substituted into the "[class_id]" path segment on rooms and lms hosts
    var classId: String? = null
    //Sent as ward query parameter or "Lms-Ward-Id" header on rooms endpoints
    var wardId: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request().newBuilder().build()
        val url = request.url
        val domain = url.toString()

        // Substring match on the whole URL, so a listed word in the path or query also counts.
        val isRoomsEndpoint = listOf(
            "thrillshare",
            "edurooms",
            "appsync-api"
        ).firstOrNull{domain.contains(it)}.isNotEmpty()

        var resolvedUrl = url

        //Resolve Url
        if ((url.host.contains("rooms-api.") || url.host.contains("lms-")) &&
            classId != null) {
            resolvedUrl = resolveUrl(url)
        }

        //Add locale param to GET requests that lack one, otherwise the ward param
        val tokenEndpointUrl = resolvedUrl.newBuilder()

        // A path segment exactly equal to "query" skips both the locale parameter and the header
        // step.
        if (!resolvedUrl.pathSegments.contains("query") && isRoomsEndpoint && "GET" == request.method &&
            resolvedUrl.queryParameter("locale").isNullOrEmpty()) {
            tokenEndpointUrl.addQueryParameter(
                "locale",
                runBlocking { getCurrentLocale().code }
            )
        } else if (isRoomsEndpoint && wardId!= null){
            // The name becomes "lms_ward_id"; this runs for non-GET requests, "query" paths or
            // URLs that already carry a locale.
            tokenEndpointUrl.addQueryParameter("Lms-Ward-Id".replace("-", "_").lowercase(Locale.ROOT), wardId)
        }

        val endpointUrl = tokenEndpointUrl.build()

        val builder = request.newBuilder()
        if (!endpointUrl.pathSegments.contains("query") && isRoomsEndpoint) {
            val headerValue = request.header("Lms-Ward-Id")
            // An existing header from the caller is kept rather than duplicated.
            if (headerValue == null && wardId != null) {
                builder.addHeader("Lms-Ward-Id", wardId!!)
            }
        }

        val finalRequest = builder.url(endpointUrl).build()

        return chain.proceed(finalRequest)
    }


    private fun resolveUrl(url: HttpUrl) : HttpUrl {

        var urlBuilder = url.newBuilder()

        val classIdKey = "[class_id]"

        if (url.pathSegments.contains(classIdKey)) {
            // Only the first "[class_id]" segment is replaced, so /v1/[class_id]/posts with
            // classId "42" becomes /v1/42/posts.
            urlBuilder.setPathSegment(url.pathSegments.indexOf(classIdKey), classId!!)
        }

        return urlBuilder.build()
    }
}
