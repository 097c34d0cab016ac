package images

import android.content.Context
import base.DispatcherProvider
import logging.AppLogger

/** Builds the app's image loader on the application context. */
class ImageLoaderFactory(
    @JvmField val context: Context,
    @JvmField val logger: AppLogger,
    @JvmField val dispatchers: DispatcherProvider
)
