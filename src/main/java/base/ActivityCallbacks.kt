/*
 * Implements every activity lifecycle callback by passing a short event name to log. log acts only
 * for kind 0, writing a Timber debug line tagged with the target's simple class name that holds
 * the activity's simple class name and the event. Any other kind makes every callback do nothing.
 */
package base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber

/**
 * Activity lifecycle callbacks shared by several owners; kind picks the owner. Kind 0 is the
 * application's: it logs each activity's lifecycle under the application's class name.
 */
class ActivityCallbacks(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Application.ActivityLifecycleCallbacks {

    private fun log(activity: Activity, event: String) {
        when (kind) {
            // For example, an activity class MainActivity starting under an application class App
            // logs "MainActivity started" with tag App.
            0 -> Timber.tag(target.javaClass.simpleName).d("%s %s", activity.javaClass.simpleName, event)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        log(activity, "created")
    }

    override fun onActivityStarted(activity: Activity) {
        log(activity, "started")
    }

    override fun onActivityResumed(activity: Activity) {
        log(activity, "resumed")
    }

    override fun onActivityPaused(activity: Activity) {
        log(activity, "paused")
    }

    override fun onActivityStopped(activity: Activity) {
        log(activity, "stopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        log(activity, "saving state")
    }

    override fun onActivityDestroyed(activity: Activity) {
        log(activity, "destroyed")
    }
}
