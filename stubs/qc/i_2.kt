// Stand-in for Play services' OnConnectionFailedListener under its machine-made name: c = onConnectionFailed; it is also the served com.google.android.gms.common.api.internal.OnConnectionFailedListener.
package qc

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import oc.b_2

interface i_2 : OnConnectionFailedListener {
    fun c(result: b_2)

    override fun onConnectionFailed(result: ConnectionResult) = c(b_2(result))
}
