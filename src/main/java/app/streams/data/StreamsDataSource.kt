/*
 * Turns remote API responses into domain results: each call forwards to remote.api, then a failed
 * response is cast to ApiError and its error text is wrapped in an error type, while a success
 * yields ValueLoaded with the data or SubmitSuccess.
 */
package app.streams.data

import app.api.ApiError
import app.api.ApiSuccess
import app.streams.domain.StreamsSource
import app.streams.domain.SubmitError
import app.streams.domain.SubmitSuccess
import app.streams.domain.ValueError
import app.streams.domain.ValueLoaded
import app.streams.remote.StreamsRemote
import app.util.isSuccess

class StreamsDataSource(private val remote: StreamsRemote) : StreamsSource {

    override suspend fun fetchValue(upn: String, valueChartId: String) =
        remote.api.fetchValue(upn, valueChartId).let { response ->
            if (!response.isSuccess()) ValueError((response as ApiError).error.toString())
            else ValueLoaded((response as ApiSuccess).data)
        }

    /**
     * Any response data on success is dropped.
     */
    override suspend fun submitValues(upn: String, setValues: List<*>) =
        remote.api.submitValues(upn, setValues).let { response ->
            if (!response.isSuccess()) SubmitError((response as ApiError).error.toString())
            else SubmitSuccess
        }
}
