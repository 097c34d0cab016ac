/*
 * Bridges Firebase Cloud Messaging callbacks to overridable hooks and builds the service's
 * dependencies by hand from the application's component. onCreate fills the concrete service's
 * fields first, and the token and message callbacks then forward to e and d, each after the
 * superclass method has run. e and d do nothing unless a subclass overrides them.
 */
package messaging

import android.content.Context
import app.di.AppModuleComponent
import base.BaseApplication
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import preferences.Preferences
import re.s_2
import repository.PushTokenApi
import repository.PushTokenRepository
import retrofit2.Retrofit
import tracking.AnalyticsTracker

/**
 * The push messaging service's base, in place of the one Hilt generates: onCreate injects the
 * service's fields from the application's graph. A new token goes to [e] and each message to [d].
 */
abstract class BaseMessagingService : FirebaseMessagingService() {

    override fun onCreate() {
        // Fields are set before super.onCreate, so they exist before any token or message reaches
        // the service; the application object must be a BaseApplication or this cast fails.
        inject((application as BaseApplication).component)
        super.onCreate()
    }

    /** onNewToken: the device's new push token. */
    open fun e(newFCMToken: String) {}

    /** onMessageReceived: one push message. */
    open fun d(remoteMessage: s_2) {}

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        e(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        d(s_2(message))
    }

    private fun inject(component: AppModuleComponent) {
        // The running service must be a BlackHatFirebaseMessagingService; any other subclass
        // throws ClassCastException here, before super.onCreate.
        val service = this as BlackHatFirebaseMessagingService
        val context: Context = component.contextWrapper.applicationContext
        // One Preferences object is shared by the repository and the service, so both work on the
        // same instance.
        val preferences = Preferences(context)
        // Binding ids as the singleton graph numbers them: 48 the application scope, 44 the
        // backend's Retrofit.
        service.applicationScope = component.scopeProvider.get() as CoroutineScope
        // A new PushTokenApi is created from the graph's Retrofit each time the service is
        // created.
        val api = (component.retrofitProvider.get() as Retrofit).create(PushTokenApi::class.java)
        service.repository = PushTokenRepository(api, preferences)
        service.preferences = preferences
        service.analyticsTracker = AnalyticsTracker()
    }
}
