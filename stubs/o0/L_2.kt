// Stand-in for androidx.compose.ui.layout.Placeable.PlacementScope under its machine-made name: f(scope, placeable, x, y) is placeRelative.
package o0

import androidx.compose.ui.layout.Placeable

/** Wraps the PlacementScope of a layout block (see androidx.appcompat.view.menu.f_2.e). */
class L_2(@JvmField val scope: Placeable.PlacementScope) {
    companion object {
        @JvmStatic
        fun f(scope: L_2, placeable: Placeable, x: Int, y: Int) {
            with(scope.scope) { placeable.placeRelative(x, y) }
        }
    }
}
