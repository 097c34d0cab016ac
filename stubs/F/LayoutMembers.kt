// Stand-in for the members of Measurable (o0.B_2), Placeable (o0.M_2) and SubcomposeMeasureScope (o0.Y_2) that package F calls under R8's names: each hands on to the served ui layout API.
package F

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/** measure */
fun Measurable.e(constraints: Constraints): Placeable = measure(constraints)

/** height */
val Placeable.z: Int get() = height

/** subcompose(slotId, content); content is a compiled composable lambda, a (Composer, Int) -> Unit. */
@Suppress("UNCHECKED_CAST")
fun SubcomposeMeasureScope.N(slotId: Any?, content: Any): List<Measurable> =
    subcompose(slotId, content as @Composable () -> Unit)

/** Int.toDp() */
fun SubcomposeMeasureScope.W(px: Int): Dp = px.toDp()
