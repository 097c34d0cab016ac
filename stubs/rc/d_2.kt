// Stand-in for com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks under its machine-made name: a = onReportServiceBinding; it is also the served interface.
package rc

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.BaseGmsClient
import oc.b_2

interface d_2 : BaseGmsClient.ConnectionProgressReportCallbacks {
    fun a(result: b_2)

    override fun onReportServiceBinding(result: ConnectionResult) = a(b_2(result))
}
