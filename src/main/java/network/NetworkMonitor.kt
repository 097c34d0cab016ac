/*
 * Exposes connectivity as a StateFlow, so a collector gets the current value at once and then each
 * later change.
 */
package network

import kotlinx.coroutines.flow.StateFlow

/** Whether the device has a usable network, kept current by the app's connectivity callback. */
interface NetworkMonitor {
    val isConnected: StateFlow<Boolean>
}
