// Stand-in for activity-compose's onDispose results (R8-merged): id 0 unregisters a result launcher (rememberLauncherForActivityResult), id 1 removes a back callback (BackHandler), on the served classes.
package app.ui.callbacks

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult

class LauncherDisposable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (target as LauncherHolder).unregister()
            else -> (target as OnBackPressedCallback).remove()
        }
    }
}
