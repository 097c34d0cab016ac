/*
 * Times each call from just before it goes down the chain until its response returns, then logs it
 * at debug level under the "Http" tag.
 */
package Je

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request's method, URL, status and duration. */
class ProfilerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Truncating division: 2,499,999 ns logs as 2ms.
        val millis = (System.nanoTime() - start) / 1_000_000
        Log.d("Http", "${request.method} ${request.url} -> ${response.code} in ${millis}ms")
        return response
    }
}
