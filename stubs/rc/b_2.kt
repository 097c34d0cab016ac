// Stand-in for com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks under its machine-made name: b = onConnectionSuspended, d = onConnected; it is also the served interface.
package rc

import android.os.Bundle
import com.google.android.gms.common.internal.BaseGmsClient

interface b_2 : BaseGmsClient.BaseConnectionCallbacks {
    fun b(cause: Int)

    fun d()

    override fun onConnected(connectionHint: Bundle?) = d()

    override fun onConnectionSuspended(cause: Int) = b(cause)
}
