/*
 * Holds the LDLogger shared across the app.
 */
package logs

import app.mappers.AppMappers
import com.launchdarkly.logging.LDLogger

/** The app's loggers; [root] writes through the app's Timber-backed log adapter. */
object Logs {
    @JvmField
    val root: LDLogger = LDLogger.withAdapter(AppMappers, "app")
}
