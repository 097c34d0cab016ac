/*
 * Lets callers log errors without holding a logger.
 */
package logging

import android.util.Log

/** Error lines of the app's log, written through [AppLogger.DEFAULT]. */
object Logger {
    @JvmStatic
    fun error(message: String) {
        // The line gets the default tag and no stack trace.
        AppLogger.DEFAULT.log(Log.ERROR, null, message, null)
    }
}
