// Stand-ins for library members that R8 renamed, as this package's files call them.
package com.branelor.app.application

import com.google.android.gms.internal.measurement.f0_2
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * FirebaseAnalytics' measurement client field (zzb, a zzdv); served as the f0_2 stand-in over this
 * FirebaseAnalytics, whose tasks hand on to it.
 */
val FirebaseAnalytics.a: f0_2
    get() = f0_2(this)
