package config

import logging.AppLogger

/** Process-wide settings read when loaders and tasks are built. */
object GlobalConfig {
    @JvmStatic
    var logger: AppLogger = AppLogger("BlackHat")
}
