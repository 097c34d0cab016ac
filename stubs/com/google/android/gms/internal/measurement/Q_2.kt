// Stand-in for R8-merged measurement tasks taking (client, Bundle) under their machine-made name: id 1 = setDefaultEventParameters, handed on to the served FirebaseAnalytics.
package com.google.android.gms.internal.measurement

import android.os.Bundle

class Q_2(private val client: f0_2, private val params: Bundle?, private val id: Int) : Runnable {

    override fun run() {
        when (id) {
            1 -> client.analytics.setDefaultEventParameters(params)
            else -> throw IllegalArgumentException("Unknown measurement task id $id")
        }
    }
}
