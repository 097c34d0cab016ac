/*
 * Holds connectivity in a MutableStateFlow seeded from ConnectivityManager at construction and
 * exposes it to collectors read-only.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Starts from the connectivity the system reports now; the application registers a
 * ConnectivityCallback that reports each later change through [onNetworkChanged].
 */
class NetworkMonitorImpl @Inject constructor(
    @JvmField val context: Context,
) : NetworkMonitor {

    /**
     * currentlyConnected runs only here, so after construction the value changes only through
     * onNetworkChanged.
     */
    private val connected = MutableStateFlow(currentlyConnected())

    override val isConnected: StateFlow<Boolean> = connected.asStateFlow()

    /**
     * StateFlow skips values equal to the current one, so reporting the same state twice notifies
     * no collector.
     */
    fun onNetworkChanged(available: Boolean) {
        connected.value = available
    }

    private fun currentlyConnected(): Boolean {
        // A missing ConnectivityManager counts as offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        // No capabilities for the active network also counts as offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Connected means the active network declares the INTERNET capability.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
