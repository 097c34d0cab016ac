package search

import preferences.SettingsRef
import webview.AppUtils

/** Registers this device for notifications with the app's key. */
class SearchRepository(
    @JvmField val appKey: String,
    @JvmField val settings: SettingsRef,
    @JvmField val utils: AppUtils
)
