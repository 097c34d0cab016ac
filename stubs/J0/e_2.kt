// Stand-in for the androidx.compose.ui.unit.Dp box under its machine-made name: J0.e_2(v) is the boxed Dp of v.
package J0

import androidx.compose.ui.unit.Dp

fun e_2(value: Int): Dp = Dp(value.toFloat())
