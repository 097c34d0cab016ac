/*
 * Lets Timber log through AppLogger.
 */
package logging

import timber.log.Timber

/** A Timber tree that writes every line it gets to [logger]. */
class LoggerTree(@JvmField val logger: AppLogger) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Hands each line on unchanged; a null tag then takes the logger's own tag.
        logger.log(priority, tag, message, t)
    }
}
