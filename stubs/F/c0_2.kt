// Stand-in for androidx.compose.material.TabPosition under its machine-made name: the type, and c0_2(left, width) for its constructor, which is internal to material.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F

import androidx.compose.material.TabPosition
import androidx.compose.ui.unit.Dp

typealias c0_2 = TabPosition

fun c0_2(left: Dp, width: Dp): TabPosition = TabPosition(left, width)
