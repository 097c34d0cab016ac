// Stand-in for the members of androidx.compose.ui.unit.Constraints (J0.a_2) that package F calls under R8's names: a is the packed value, Companion a/h/b are copy$default, maxWidth and the companion.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F

import androidx.compose.ui.unit.Constraints

/** The packed value (internal in ui-unit; R8's code reads it directly). */
val Constraints.a: Long get() = value

/** Constraints(value).copy(...), taking each bound from value where its mask bit (1, 2, 4, 8) is set. */
fun Constraints.Companion.a(value: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Constraints {
    val c = Constraints(value)
    return c.copy(
        minWidth = if (mask and 1 != 0) c.minWidth else minWidth,
        maxWidth = if (mask and 2 != 0) c.maxWidth else maxWidth,
        minHeight = if (mask and 4 != 0) c.minHeight else minHeight,
        maxHeight = if (mask and 8 != 0) c.maxHeight else maxHeight,
    )
}

/** Constraints(value).maxWidth */
fun Constraints.Companion.h(value: Long): Int = Constraints(value).maxWidth

/** The companion itself (R8 reads it to initialize the class). */
val Constraints.Companion.b: Constraints.Companion get() = this
