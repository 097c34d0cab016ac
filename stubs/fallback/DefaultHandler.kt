// Stand-in for the default androidx.paging.Logger that paging's AsyncPagingDataDiffer installed (an anonymous object in paging 3.1/3.2, gone from the served 3.3) under a made-up name: logs to android.util.Log under the tag "Paging".
package fallback

import android.util.Log

@Suppress("DEPRECATION")
class DefaultHandler : androidx.paging.Logger {
    override fun isLoggable(level: Int): Boolean = Log.isLoggable(TAG, level)

    /** Paging logs only at DEBUG and VERBOSE; any other level is refused. */
    override fun log(level: Int, message: String, tr: Throwable?) {
        when (level) {
            Log.DEBUG -> Log.d(TAG, message, tr)
            Log.VERBOSE -> Log.v(TAG, message, tr)
            else -> throw IllegalArgumentException(
                "debug level $level is requested but Paging only supports default logging for level 2 (DEBUG) or level 3 (VERBOSE)"
            )
        }
    }

    private companion object {
        const val TAG = "Paging"
    }
}
