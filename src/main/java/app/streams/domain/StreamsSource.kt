/*
 * Domain contract for reading a user's value chart and submitting the values set on it. Callers
 * branch on sealed results: ValueLoaded or ValueError, and SubmitSuccess or SubmitError.
 */
package app.streams.domain

/** Reads a value chart of a user ([upn]) and submits the values set on it. */
interface StreamsSource {
    /**
     * valueChartId picks one chart of the user named by upn.
     */
    suspend fun fetchValue(upn: String, valueChartId: String): ValueResult

    /**
     * setValues is star-projected, so any list can be passed.
     */
    suspend fun submitValues(upn: String, setValues: List<*>): SubmitResult
}

/** What [StreamsSource.fetchValue] gave. */
sealed class ValueResult

/** The value chart as the server sent it. */
data class ValueLoaded(val value: Any) : ValueResult()

/** Why the value chart could not be read. */
data class ValueError(val message: String) : ValueResult()

/** What [StreamsSource.submitValues] gave. */
sealed class SubmitResult

/** The values were stored. */
object SubmitSuccess : SubmitResult()

/** Why the values were not stored. */
data class SubmitError(val message: String) : SubmitResult()
