// Stand-in for com.google.android.gms.common.ConnectionResult under its machine-made name: z = the status code (0 = success) of a served ConnectionResult.
package oc

import com.google.android.gms.common.ConnectionResult

class b_2(@JvmField val result: ConnectionResult) {

    @JvmField
    val z: Int = result.errorCode
}
