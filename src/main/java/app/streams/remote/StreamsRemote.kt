/*
 * Retrofit endpoints for a user's value charts, and a remote wrapper over them. StreamsRemote
 * builds one Calls around the service. Each Calls method runs the matching endpoint through
 * apiCall and returns an ApiResponse of raw JSON.
 */
package app.streams.remote

import app.api.ApiResponse
import app.api.apiCall
import com.google.gson.JsonElement
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** REST calls for a user's value charts. */
interface StreamsValuesApi {
    @GET("v1/users/{upn}/value_charts/{valueChartId}")
    suspend fun getValue(
        @Path("upn") upn: String,
        @Path("valueChartId") valueChartId: String,
    ): Response<JsonElement>

    @POST("v1/users/{upn}/values")
    suspend fun postValues(
        @Path("upn") upn: String,
        @Body setValues: List<@JvmSuppressWildcards Any?>,
    ): Response<JsonElement>
}

/** Remote source of value charts: [api] runs each call and answers an [ApiResponse]. */
class StreamsRemote(service: StreamsValuesApi) {

    val api = Calls(service)

    class Calls(private val service: StreamsValuesApi) {
        suspend fun fetchValue(upn: String, valueChartId: String): ApiResponse<JsonElement> =
            apiCall { service.getValue(upn, valueChartId) }

        // toList copies the star-projected list into a new list that fits the endpoint's
        // List<Any?> parameter.
        suspend fun submitValues(upn: String, setValues: List<*>): ApiResponse<JsonElement> =
            apiCall { service.postValues(upn, setValues.toList()) }
    }
}
