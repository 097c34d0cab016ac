// Stand-in for R8-merged measurement tasks taking (client, Boolean) under their machine-made name: id 0 = setAnalyticsCollectionEnabled, handed on to the served FirebaseAnalytics.
package com.google.android.gms.internal.measurement

class T_2(private val client: f0_2, private val value: Boolean, private val id: Int) : Runnable {

    override fun run() {
        when (id) {
            0 -> client.analytics.setAnalyticsCollectionEnabled(value)
            else -> throw IllegalArgumentException("Unknown measurement task id $id")
        }
    }
}
