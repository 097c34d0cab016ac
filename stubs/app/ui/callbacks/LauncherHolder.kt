// Stand-in for activity-compose's ActivityResultLauncherHolder (internal there, so it can't be handed on to): holds the launcher that a registration effect stored.
package app.ui.callbacks

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat

class LauncherHolder {
    @JvmField
    var launcher: ActivityResultLauncher<Any?>? = null

    fun launch(input: Any?, options: ActivityOptionsCompat? = null) {
        val current = launcher ?: throw IllegalStateException("Launcher has not been initialized")
        current.launch(input, options)
    }

    fun unregister() {
        val current = launcher ?: throw IllegalStateException("Launcher has not been initialized")
        current.unregister()
    }
}
