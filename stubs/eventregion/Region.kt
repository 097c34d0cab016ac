// Stand-in for com.amplitude.core.ServerZone under a made-up name (the Amplitude SDK is not served): which data centre events go to.
package eventregion

enum class Region {
    US,
    EU,
}
