/*
 * Renders a Material switch that only displays the state. Because onCheckedChange is null, taps do
 * not toggle it.
 */
package toggles

import androidx.compose.material.Switch
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A switch that shows an on/off state, in the compiled form (explicit composer) its restart lambda calls. */
object ToggleContent {
    @JvmStatic
    fun render(enabled: Boolean, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        // A set bit 2 of defaults marks the modifier as not passed, and then the plain Modifier is
        // used, as it is for null.
        val shown = if (defaults and 2 != 0 || modifier == null) Modifier else modifier
        F.compose(composer) { Switch(checked = enabled, onCheckedChange = null, modifier = shown) }
    }
}
