// Stand-in for Play services' ConnectionCallbacks under its machine-made name: b = onConnectionSuspended, d = onConnected; it is also the served com.google.android.gms.common.api.internal.ConnectionCallbacks.
package qc

import android.os.Bundle
import com.google.android.gms.common.api.internal.ConnectionCallbacks

interface d_2 : ConnectionCallbacks {
    fun b(cause: Int)

    fun d()

    override fun onConnected(connectionHint: Bundle?) = d()

    override fun onConnectionSuspended(cause: Int) = b(cause)
}
