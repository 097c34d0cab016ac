/*
 * override reads the setting and resolve rewrites a default URL with it; both read the property
 * and the environment afresh on each call, so a change applies to URLs resolved after it.
 */
package app.auth

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Where the app's backends are. The URLs written in the code are the production defaults; a run
 * or a test points every backend at another server with the system property
 * `branelor.base_url` (or the environment variable `BRANELOR_BASE_URL`), e.g.
 * `-Dbranelor.base_url=http://localhost:8080/`: its scheme, host and port replace those of the
 * default, its path is put before the default's path.
 */
object BackendUrl {
    const val PROPERTY = "branelor.base_url"
    const val ENVIRONMENT = "BRANELOR_BASE_URL"

    /**
     * A property that is set but blank still hides the environment variable, and the result is
     * then null.
     */
    @JvmStatic
    fun override(): String? =
        (System.getProperty(PROPERTY) ?: System.getenv(ENVIRONMENT))?.takeIf { it.isNotBlank() }

    @JvmStatic
    fun resolve(defaultUrl: String): String {
        // An override that does not parse as an HTTP or HTTPS URL is ignored.
        val target = override()?.toHttpUrlOrNull() ?: return defaultUrl
        val original = defaultUrl.toHttpUrlOrNull() ?: return target.toString()
        // Example: an override path of /proxy/ and a default path of /api/ give /proxy/api/; an
        // override path of / adds nothing.
        val path = (target.encodedPath.trimEnd('/') + original.encodedPath).ifEmpty { "/" }
        return original.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .encodedPath(path)
            .build()
            .toString()
    }
}
