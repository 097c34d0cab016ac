// Stand-in for androidx.compose.ui.unit.Constraints.Companion under its machine-made name: f(width, height) is Constraints.fixed.
package B0

import androidx.compose.ui.unit.Constraints

object B_2 {
    fun f(width: Int, height: Int): Constraints = Constraints.fixed(width, height)
}
