/*
 * Turns the default network becoming available or being lost into true or false calls on the owner
 * chosen by kind.
 */
package callbacks

import android.net.ConnectivityManager
import android.net.Network
import network.NetworkMonitorImpl

/**
 * Network callback shared by several owners; kind picks the owner. Kind 2 reports every change of
 * the default network to a [NetworkMonitorImpl].
 */
class ConnectivityCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // Only kind 2 acts; every other kind ignores both events.
        when (kind) {
            // The cast needs a kind-2 callback to have been built with a NetworkMonitorImpl
            // target.
            2 -> (target as NetworkMonitorImpl).onNetworkChanged(true)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            2 -> (target as NetworkMonitorImpl).onNetworkChanged(false)
        }
    }
}
