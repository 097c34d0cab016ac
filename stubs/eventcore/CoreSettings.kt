// Stand-in for com.amplitude.core.Configuration under a made-up name (the Amplitude SDK is not served), with the settings the event upload reads.
package eventcore

import eventregion.Region

open class CoreSettings {
    /** Where events are uploaded when [serverUrl] is not set. */
    var serverZone: Region = Region.US

    /** An upload URL that overrides [serverZone]; null or empty means none. */
    var serverUrl: String? = null

    /** Uploads to the batch endpoint instead of the HTTP API endpoint. */
    var useBatch: Boolean = false
}
