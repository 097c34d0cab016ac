// Stand-in for androidx.compose.material.TabRowDefaults under its machine-made name: e0_2.a is the object and a(modifier, thickness, color, composer, changed, default) its Divider.
package F

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object e0_2 {
    val a: e0_2 get() = this

    /**
     * Divider runs as a composable lambda through the runtime (its JVM name is mangled). A
     * parameter whose $default bit is set gets Divider's own default.
     */
    fun a(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // The changed bits are never read here, while compiled TabRowDefaults.Divider uses them to
        // skip work.
        compose(composer) {
            val m = if (given(0)) modifier!! else Modifier
            val t = if (given(1)) Dp(thickness) else TabRowDefaults.DividerThickness
            if (given(2)) TabRowDefaults.Divider(m, t, Color(color.toULong())) else TabRowDefaults.Divider(m, t)
        }
    }

}
