/*
 * Wraps a Retrofit.Builder behind chainable methods, so each setter returns this wrapper and calls
 * can be strung together before build. The base URL passes through BackendUrl.resolve before it
 * reaches Retrofit.
 */
package network

import app.auth.BackendUrl
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds a Retrofit on the served Retrofit.Builder. The base URL goes through [BackendUrl.resolve],
 * so a run can point it at another server.
 */
class RetrofitBuilder(@JvmField val kind: Int) {
    private val builder = Retrofit.Builder()

    fun baseUrl(url: String): RetrofitBuilder {
        // The resolved address, not the given one, becomes the base that relative endpoint paths
        // are joined to.
        builder.baseUrl(BackendUrl.resolve(url))
        return this
    }

    fun addConverterFactory(factory: Converter.Factory): RetrofitBuilder {
        builder.addConverterFactory(factory)
        return this
    }

    fun client(client: OkHttpClient): RetrofitBuilder {
        builder.client(client)
        return this
    }

    /**
     * Retrofit's builder throws IllegalStateException here if baseUrl was never called.
     */
    fun build(): Retrofit = builder.build()
}
