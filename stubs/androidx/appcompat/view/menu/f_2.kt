// Stand-in for R8-merged static helpers under the machine-made name androidx.appcompat.view.menu.f_2: e is MeasureScope.layout(width, height) { ... }; s and k are R8's outlined string concatenations.
package androidx.appcompat.view.menu

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import o0.L_2

object f_2 {
    /** layout(width, height) with no alignment lines; block places the children. */
    fun e(scope: MeasureScope, width: Int, height: Int, block: Function1<L_2, Unit>): MeasureResult =
        scope.layout(width, height) { block(L_2(this)) }

    fun s(prefix: String, value: Int, suffix: String): StringBuilder =
        StringBuilder().append(prefix).append(value).append(suffix)

    fun k(prefix: String, value: Int): String = prefix + value
}
