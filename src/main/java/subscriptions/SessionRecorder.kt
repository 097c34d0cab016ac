/*
 * Makes one request per call and turns every outcome into a ResultState. Success gives the body, a
 * refused answer or HttpException gives an error with message and HTTP code, and a network failure
 * gives the message alone. When fifteen seconds pass without an answer, the result is a fixed
 * timeout error.
 */
package subscriptions

import app.analytics.Dispatcher
import clock.ClockSource
import java.io.IOException
import kotlinx.coroutines.withTimeoutOrNull
import results.ResultState
import retrofit2.HttpException

/**
 * Reads the user's subscription settings (email and push notifications, premium or legacy plan)
 * from the flags service of app [appId]; gives up after [TIMEOUT_MS].
 */
class SessionRecorder(
    @JvmField val appId: Int,
    @JvmField val clock: ClockSource,
    @JvmField val statsClient: Dispatcher
) {
    suspend operator fun invoke(): ResultState<SubscriptionSettings> =
        withTimeoutOrNull(TIMEOUT_MS) {
            try {
                val response = clock.remote.fetchSubscriptionSettings(appId)
                val body = response.body()
                // A successful status whose body is null is still reported as an error, carrying
                // that status code.
                if (response.isSuccessful && body != null) ResultState.Success(body)
                else ResultState.Error(response.message(), response.code())
            } catch (e: HttpException) {
                ResultState.Error(e.message(), e.code())
            } catch (e: IOException) {
                ResultState.Error(e.message)
            }
        } ?: ResultState.Error("Timed out reading the subscription settings")

    private companion object {
        const val TIMEOUT_MS = 15_000L
    }
}
