// Stand-in for androidx.compose.ui.graphics.Color under its machine-made name: b and c are Color.Black and Color.White, and q_2(color) is the boxed Color.
package c0

import androidx.compose.ui.graphics.Color

object q_2 {
    val b: Color = Color.Black
    val c: Color = Color.White

    operator fun invoke(color: Color): Color = color
}
