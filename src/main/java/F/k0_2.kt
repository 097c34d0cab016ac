/*
 * Captures eleven constructor arguments and replays them when invoked. kind decides the target: 0
 * calls o0_2.a, and every other value calls y3.z_2.a with the same arguments in the same order.
 */
package F

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class k0_2 : Lambda<Unit>, Function2<K.n_2, Int, Unit> {
    @JvmField val y: Int
    @JvmField val z: Int; @JvmField val A: Modifier
    @JvmField val B: Long; @JvmField val C: Long; @JvmField val D: Float
    @JvmField val E: Function3<Any?, K.n_2, Int, Unit>; @JvmField val F_3: Function2<K.n_2, Int, Unit>
    @JvmField val G: Function2<K.n_2, Int, Unit>; @JvmField val H: Int; @JvmField val I: Int

    constructor(width: Int, modifier: Modifier, min: Long, max: Long, scale: Float,
        shape: Function3<Any?, K.n_2, Int, Unit>, start: Function2<K.n_2, Int, Unit>, end: Function2<K.n_2, Int, Unit>,
        flags: Int, extraFlags: Int, kind: Int) : super(2) {
        // kind is the last constructor parameter but is stored in y, and it is the only value a
        // checks when choosing the target.
        this.y = kind; this.z = width; this.A = modifier; this.B = min
        this.C = max; this.D = scale; this.E = shape; this.F_3 = start
        this.G = end; this.H = flags; this.I = extraFlags
    }

    fun a(composer: K.n_2, changed: Int) {
        val f = K.T_2.f(H or 1)
        when (y) {
            0 -> o0_2.a(z, A, B, C, D, E, F_3, G, composer, f, I)
            else -> y3.z_2.a(z, A, B, C, D, E, F_3, G, composer, f, I)
        }
    }

    override fun invoke(composer: K.n_2, changed: Int) {
        when (y) {
            0 -> a(composer, changed)
            else -> a(composer, changed)
        }
    }
}
