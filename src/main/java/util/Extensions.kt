/*
 * Startup logging setup and an id check. initialize can be called more than once, because it
 * plants a debug tree only while no tree is planted.
 */
package util

import timber.log.Timber

/** App-wide helpers for ids, and the logging set up when the application starts. */
object Extensions {

    /** Plants the log tree once, so the app's Timber calls are written to the log. */
    @JvmStatic
    fun initialize() {
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }

    /** Ids start at 1; 0 and negative values mean "none". */
    @JvmStatic
    fun isValidId(id: Long): Boolean = id > 0
}
