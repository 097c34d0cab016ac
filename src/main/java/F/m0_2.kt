/*
 * Lays out a row of equal-width tabs. With kind 0 the lambda acts as a measure policy. It
 * subcomposes z and gives each tab the width h divided by the number of tabs. The tallest tab sets
 * the row height, a c0_2 is recorded for each tab, and placement is handed to l0_2 through f_2.e.
 * With any other kind the lambda runs as content. It builds or reuses a kind-0 m0_2 over z, A and
 * B, then passes that object with a fill modifier to o0.U_2.a.
 */
package F

import androidx.appcompat.view.menu.f_2
import androidx.compose.ui.Modifier as FillElement
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class m0_2 : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField val y: Int
    @JvmField val z: Function2<K.n_2, Int, Unit>
    @JvmField val A: Function2<K.n_2, Int, Unit>
    @JvmField val B: Function3<Any?, K.n_2, Int, Unit>

    constructor(tabs: Function2<K.n_2, Int, Unit>, content: Function2<K.n_2, Int, Unit>,
        shape: Function3<Any?, K.n_2, Int, Unit>, kind: Int) : super(2) {
        this.y = kind; this.z = tabs; this.A = content; this.B = shape
    }

    // With y == 0 this lambda is invoked with (o0.Y_2, J0.a_2) instead of (K.n_2, Int).
    override fun invoke(p1: Any?, p2: Any?): Any? = when (y) {
        0 -> {
            val scope = p1 as o0.Y_2
            val a = (p2 as J0.a_2).a
            val h = J0.a_2.h(a)
            val measured = scope.N(p0_2.Tabs, z)
            // This is integer division: h = 100 across 3 tabs gives w = 33, and the remaining 1 is
            // left unused.
            val w = h / measured.size
            val measurables = ArrayList<o0.M_2>(measured.size)
            for (i in 0 until measured.size) {
                measurables.add((measured[i] as o0.B_2).e(J0.a_2.a(a, w, w, 0, 0, 12)))
            }
            // If no tab was measured, maxOfOrNull yields null and the row height falls back to 0.
            val maxHeight = measurables.maxOfOrNull { it.z } ?: 0
            val xs = ArrayList<c0_2>(measured.size)
            for (i in 0 until measured.size) {
                // Each c0_2 holds i times scope.W(w) as its start and scope.W(w) as its width. For
                // example, the second tab starts one W(w) in.
                xs.add(c0_2(scope.W(w) * i, scope.W(w)))
            }
            f_2.e(scope, h, maxHeight, l0_2(
                measurables, scope, A, w, a, maxHeight, B, xs, h
            ))
        }
        else -> {
            val composer = p1 as K.n_2
            // The call is skipped only when p2 masked with 0xb equals 2 and B() is true. For
            // example, p2 = 6 masks to 2, so B() is consulted.
            if (((p2 as Number).toInt() and 0xb) == 2 && (composer as K.s_2).B()) {
                (composer as K.s_2).P()
            } else {
                val fill: FillElement = androidx.compose.foundation.layout.d_2.a
                val impl = composer as K.s_2
                impl.U(1810840581)
                val changed = impl.i(z) or impl.i(A) or impl.i(B)
                var policy = impl.K()
                // The stored policy is rebuilt when any of z, A or B is reported as changed by i,
                // or when K() returns the K.m_2.y marker. Otherwise the object stored by f0 on an
                // earlier call is reused.
                if (changed || policy === K.m_2.y) {
                    policy = m0_2(z, A, B, 0)
                    impl.f0(policy)
                }
                val measurePolicy = policy as Function2<Any?, Any?, Any?>
                impl.t(false)
                o0.U_2.a(fill, measurePolicy, impl, 6, 0)
            }
            Unit
        }
    }
}
