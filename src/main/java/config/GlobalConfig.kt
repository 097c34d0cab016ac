/*
 * Holds mutable, process-wide defaults, a logger and a background dispatcher, which code reads
 * when building loaders and tasks.
 */
package config

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import logging.AppLogger

/** Process-wide settings read when loaders and tasks are built. */
object GlobalConfig {
    @JvmStatic
    var logger: AppLogger = AppLogger("BlackHat")

    /** Where background work (downloads) runs. */
    @JvmStatic
    var background: CoroutineDispatcher = Dispatchers.IO
}
