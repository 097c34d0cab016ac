/*
 * Applies fixed 30-second connect, read and write timeouts to an OkHttp builder, changing it in
 * place and returning the same builder so calls can be chained.
 */
package n3

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** Timeouts shared by every OkHttp client the app builds. */
object HttpClientConfigurator {
    @JvmStatic
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        return builder
    }
}
