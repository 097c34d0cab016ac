// Stand-in for activity-compose BackHandler's back callback (an OnBackPressedCallback that calls the current onBack) under a made-up name: the served class, with its Java-style setter.
package app.ui.callbacks

import androidx.activity.OnBackPressedCallback

typealias ToggleHandler = OnBackPressedCallback

/** OnBackPressedCallback's `isEnabled = enabled`, called in its Java form. */
fun ToggleHandler.setEnabled(enabled: Boolean) {
    isEnabled = enabled
}
