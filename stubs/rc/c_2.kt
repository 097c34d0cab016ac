// Stand-in for com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener under its machine-made name: c = onConnectionFailed; it is also the served interface.
package rc

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.BaseGmsClient
import oc.b_2

interface c_2 : BaseGmsClient.BaseOnConnectionFailedListener {
    fun c(result: b_2)

    override fun onConnectionFailed(result: ConnectionResult) = c(b_2(result))
}
