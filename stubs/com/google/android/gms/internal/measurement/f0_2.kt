// Stand-in for FirebaseAnalytics' measurement client (play-services-measurement's zzdv) under its machine-made name: b(task) runs a measurement task, which hands on to the served FirebaseAnalytics.
package com.google.android.gms.internal.measurement

import com.google.firebase.analytics.FirebaseAnalytics

class f0_2(@JvmField val analytics: FirebaseAnalytics) {

    /** Runs the task; the served FirebaseAnalytics queues the work itself. */
    fun b(task: Runnable) {
        task.run()
    }
}
