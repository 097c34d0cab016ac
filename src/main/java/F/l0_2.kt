/*
 * Places children inside the scope passed to invoke, in three passes. First, each entry of y is
 * placed at x = B * i, y = 0, so with B = 120 the third item lands at x = 240. Next, the Divider
 * slot content from A is measured with constraints built from C by J0.a_2.a. Each result is placed
 * at x 0 with its bottom edge on D, at D minus its z; for example D = 48 and z = 2 give y = 46.
 * Last, the Indicator slot, built from E and F_3 through g0_2, is measured at a fixed size of G
 * wide and D tall and placed at the origin.
 */
package F

import androidx.compose.ui.unit.Constraints
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class l0_2(items: ArrayList<*>, density: o0.Y_2,
    content: Function2<K.n_2, Int, Unit>, spacing: Int,
    minWidth: Long, height: Int, shape: Function3<Any?, K.n_2, Int, Unit>,
    measured: ArrayList<*>, padding: Int) : Lambda<Unit>(1), Function1<o0.L_2, Unit> {
    @JvmField val y: List<*> = items
    @JvmField val z: o0.Y_2 = density
    @JvmField val A: Function2<K.n_2, Int, Unit> = content
    @JvmField val B: Int = spacing
    @JvmField val C: Long = minWidth
    @JvmField val D: Int = height
    @JvmField val E: Function3<Any?, K.n_2, Int, Unit> = shape
    @JvmField val F_3: List<*> = measured
    @JvmField val G: Int = padding

    override fun invoke(scope: o0.L_2) {
        val placeables = y
        val count = placeables.size
        for (i in 0 until count) {
            o0.L_2.f(scope, placeables[i] as o0.M_2, B * i, 0)
        }
        val dividers = z.N(p0_2.Divider, A)
        val rowHeight = D
        for (i in 0 until dividers.size) {
            val placeable = (dividers[i] as o0.B_2).e(J0.a_2.a(C, 0, 0, 0, 0, 11))
            o0.L_2.f(scope, placeable, 0, rowHeight - placeable.z)
        }
        val indicatorContent = g0_2(E, F_3, 1)
        val indicators = z.N(p0_2.Indicator, S.b_2(-641946361, indicatorContent, true))
        for (i in 0 until indicators.size) {
            val measurable = indicators[i] as o0.B_2
            J0.a_2.b
            o0.L_2.f(scope, measurable.e(Constraints.fixed(G, rowHeight)), 0, 0)
        }
    }
}
