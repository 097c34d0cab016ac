/*
 * Writes log lines to Android's Log, with an optional stack trace and a default tag.
 */
package logging

import android.util.Log

/** The app's log: writes each line to Android's log, under [tag] unless a line names its own. */
open class AppLogger(@JvmField val tag: String) {

    open fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // With a throwable, its stack trace goes after a newline: "failed" becomes "failed\n"
        // followed by the trace.
        val text = if (t == null) message else message + "\n" + Log.getStackTraceString(t)
        // A null tag falls back to this logger's tag.
        Log.println(priority, tag ?: this.tag, text)
    }

    companion object {
        /**
         * Used as the shared log by the static helpers and by Logger.
         */
        @JvmField
        val DEFAULT = AppLogger("School")

        /** A debug line on the default log. */
        @JvmStatic
        fun log(message: String) {
            // Writes at debug priority with the default tag.
            DEFAULT.log(Log.DEBUG, null, message, null)
        }
    }
}
