// Stand-in for com.amplitude.android.Configuration under a made-up name (the Amplitude SDK is not served): the Android SDK's settings, the core ones included.
package eventandroid

import eventcore.CoreSettings

/**
 * Takes no arguments here, while Amplitude's Android Configuration needs an API key and a context.
 */
open class AndroidSettings : CoreSettings()
