package app.network.interceptors

import app.locale.LocaleProvider
import app.util.isNotEmpty
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Resolves school and section placeholders in rooms urls and appends token and locale params
 */
class LoggerRef(private val getCurrentLocale: LocaleProvider) : Interceptor {

    //Appended as "token" query param on rooms endpoints
    var token: String? = null
    var schoolId: String = ""
    var sectionId: String = ""

    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request().newBuilder().build()
        val url = request.url
        val domain = url.toString()

        val isRoomsEndpoint = listOf(
            "thrillshare",
            "edurooms",
            "appsync-api"
        ).firstOrNull{domain.contains(it)}.isNotEmpty()

        if(isRoomsEndpoint) {
            //Resolve Url
            var resolvedUrl = url.toString()
            //If param(s) present resolve the url
            if (resolvedUrl.contains("[school_id]")) {
                resolvedUrl = resolvedUrl.replace("[school_id]", schoolId)
            }
            //If param(s) present resolve the url
            if (resolvedUrl.contains("[section_id]")) {
                resolvedUrl = resolvedUrl.replace("[section_id]", sectionId)
            }

            //append token param
            if(token != null) {
                // The separator depends on the original URL's query, before any placeholders are
                // replaced.
                val symbol = if(url.querySize > 0) "&" else "?"
                resolvedUrl += symbol+"token="+token
            }

            //add locale param
            if( resolvedUrl.contains("/api/v2/s/") ||
                resolvedUrl.contains("/documents") ||
                resolvedUrl.contains("home.json") ||
                resolvedUrl.contains("/forms/")
                ){
                // Locale is joined with "&" when a token or query came before it, else with "?".
                val localeSymbol = if(url.querySize > 0 || token != null) "&" else "?"
                resolvedUrl = "$resolvedUrl${localeSymbol}locale=${runBlocking { getCurrentLocale().code }}"
            }

            // The request is rebuilt only when a placeholder, token or locale changed the URL
            // string.
            if(!resolvedUrl.contentEquals(url.toString())) {
                val resolvedRequestBuilder = request.newBuilder()
                resolvedRequestBuilder.url(resolvedUrl)
                request = resolvedRequestBuilder.build()
            }

        }

        return chain.proceed(request)
    }
}
