/*
 * Builds the AppModuleComponent from an AppModule that wraps this application, stores it in
 * component, and then fills a BlackHatApplication's fields from it. Some fields are taken from the
 * component's providers and cast to their types, while others are constructed directly. Only a
 * BlackHatApplication gets its fields filled; any other subclass still gets component.
 */
package base

import I1.a_2
import analytics.AnalyticsManager
import android.app.Application
import app.analytics.Dispatcher
import app.di.AppModule
import app.di.AppModuleComponent
import com.branelor.chat.ui.worker.MessageThreadWorker
import repository.DataRepository
import com.branelor.app.application.AppLifecycleObserver
import com.branelor.app.application.BlackHatApplication
import kotlinx.coroutines.CoroutineScope
import managers.ManagerFunctions
import network.NetworkMonitorImpl
import time.TimeSource

/**
 * The application's base, in place of the one Hilt generates: onCreate builds the singleton graph
 * and injects the application's fields from it before the subclass's onCreate body runs.
 * Activities and services reach the same graph through [component].
 */
abstract class BaseApplication : Application() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var component: AppModuleComponent
        private set

    override fun onCreate() {
        component = Dispatcher(0, AppModule(this)).createComponents() as AppModuleComponent
        when (this) {
            is BlackHatApplication -> injectBlackHatApplication(this, component)
        }
        super.onCreate()
    }

    private fun injectBlackHatApplication(application: BlackHatApplication, component: AppModuleComponent) {
        // Binding ids as the singleton graph numbers them: 48 the application scope, 0 the rooms
        // client, 24 the school's SKU, 4 the initialized manager functions.
        application.applicationScope = component.scopeProvider.get() as CoroutineScope
        // The analytics manager, network monitor and lifecycle observer are constructed here, not
        // taken from the graph.
        application.analytics = AnalyticsManager(application)
        application.timeSource = component.tokenProvider.get() as TimeSource
        application.networkMonitor = NetworkMonitorImpl(application)
        application.appSku = component.imageProvider.get() as String
        application.appLifecycleObserver = AppLifecycleObserver()
        // The chat thread's worker is built with the graph's chat repository; WorkManager builds
        // any other worker itself.
        application.workerFactory = a_2(mapOf(
            MessageThreadWorker::class.java.name to javax.inject.Provider {
                // This lambda runs when WorkManager asks for the worker, so the repository is read
                // from the graph at that moment, not at application start.
                a_2.WorkerAssistedFactory { context, parameters -> MessageThreadWorker(context, parameters, component.repositoryHolder.get() as DataRepository) }
            }
        ))
        application.managerFunctions = component.viewModelProvider.get() as ManagerFunctions
    }
}
