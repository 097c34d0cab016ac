/*
 * Sets up process-wide services when the application starts. WorkManager gets its configuration
 * from the injected worker factory. onCreate runs in a fixed order: it initializes Firebase,
 * configures the analytics manager and its tracker, enables Firebase Analytics collection with
 * fixed default parameters, turns on Crashlytics and stores the SKU as a custom key, registers a
 * network callback, and attaches lifecycle observers. Every injected field is lateinit, so it must
 * be populated before onCreate reads it; an earlier read throws
 * UninitializedPropertyAccessException.
 */
package com.branelor.app.application

import kotlinx.coroutines.CoroutineScope as C_2
import I1.a_2
import J2.f_2
import Jd.g_2
import Ud.l_2
import analytics.Analytics
import analytics.AnalyticsManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.c0_2
import androidx.work.Configuration
import base.ActivityCallbacks
import base.BaseApplication
import callbacks.ConnectivityCallback
import com.bumptech.glide.i_2
import com.google.android.gms.internal.measurement.Q_2
import com.google.android.gms.internal.measurement.T_2
import com.google.android.gms.internal.measurement.f0_2
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import managers.ManagerFunctions
import network.NetworkMonitor
import network.NetworkMonitorImpl
import time.TimeSource
import timber.log.Timber
import util.Extensions

class BlackHatApplication : BaseApplication(), Configuration.Provider {

    @Inject lateinit var applicationScope: C_2

    @Inject lateinit var analytics: Analytics

    @Inject lateinit var timeSource: TimeSource

    @Inject lateinit var networkMonitor: NetworkMonitor

    @Inject lateinit var appSku: String

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var workerFactory: a_2

    @Inject
    lateinit var managerFunctions: ManagerFunctions

    /**
     * Built anew on each read, so WorkManager gets whatever workerFactory holds at that moment; a
     * read before injection throws because the field is lateinit.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()

        // Reading the property fails fast when the manager was not injected
        managerFunctions
        Timber.d("Manager it is not available")

        FirebaseApp.initializeApp(this)

        // The cast ties startup to the AnalyticsManager implementation; any other Analytics
        // binding throws ClassCastException here.
        val analyticsManager = analytics as AnalyticsManager
        analyticsManager.appVersion = "3.32.0"
        analyticsManager.clientId = 4514
        val configuration = J2.g_2(analyticsManager.context)
        val tracker = f_2(configuration)
        // A shutdown hook built from the same tracker is registered with the runtime before the
        // tracker is stored on the manager.
        Runtime.getRuntime().addShutdownHook(J2.d_2(0, tracker))
        analyticsManager.tracker = tracker
        Extensions.initialize()

        // Firebase
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val collectionEnabled = true
        val measurement: f0_2 = firebaseAnalytics.a
        measurement.b(T_2(measurement, collectionEnabled, 0))
        // The three parameter values are literals; the bare managerFunctions reads between them
        // only trigger the lateinit check and supply nothing.
        val params = Bundle()
        managerFunctions
        params.putString("SKU", "1307TX")
        managerFunctions
        params.putInt("SCHOOL_CLIENT_ID", 4514)
        managerFunctions
        params.putInt("PARENT_ORG_ID", 4584)
        val parametersMeasurement: f0_2 = firebaseAnalytics.a
        parametersMeasurement.b(Q_2(parametersMeasurement, params, 1))

        // Crashlytics
        val firebaseApp = FirebaseApp.getInstance()
        firebaseApp.name // throws once the app is deleted
        val crashlytics = firebaseApp.get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        crashlytics.setCrashlyticsCollectionEnabled(true)
        val keysApp = g_2.b()
        keysApp.a()
        val keysCrashlytics = keysApp.d.a(Qd.d_2::class.java) as Qd.d_2?
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val controller: l_2 = keysCrashlytics.a.g
        // An IllegalArgumentException from setting the key is rethrown only when bit 2 of the
        // controller context's application flags is set; otherwise it is logged and startup
        // continues.
        try {
            (controller.d.d as i_2).i("school_sku", appSku)
        } catch (e: IllegalArgumentException) {
            val context = controller.a
            if (context != null && (context.applicationInfo.flags and 2) != 0) {
                throw e
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
        }

        managerFunctions
        val appContext: Context = applicationContext
        Timber.d("Manager it is not available")

        // Monitor network connectivity
        val monitor = networkMonitor as NetworkMonitorImpl
        // The cast requires the NetworkMonitorImpl binding; the callback is registered with a
        // default NetworkRequest and stays registered for the life of the process.
        val connectivityManager = monitor.context.getSystemService("connectivity") as ConnectivityManager
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            ConnectivityCallback(2, monitor),
        )

        // monitor lifecycle of the app
        registerActivityLifecycleCallbacks(ActivityCallbacks(0, this))
        // The observer is added last, after analytics, Crashlytics and network monitoring are
        // configured.
        c0_2.A.z.a(appLifecycleObserver)
    }
}
