/*
 * Holds nine constructor arguments and replays them into o0_2.b or y3.z_2.c. The two constructors
 * take the same types in different orders. The first takes content before shape and sets y to 1;
 * the second takes shape before content and sets y to 0. Both store each argument in the same
 * field, so only y records which constructor was used and therefore which target a calls.
 */
package F

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class n0_2 : Lambda<Unit>, Function2<K.n_2, Int, Unit> {
    @JvmField val y: Int
    @JvmField val z: Int; @JvmField val A: Modifier
    @JvmField val B: Long; @JvmField val C: Long; @JvmField val D: Function2<K.n_2, Int, Unit>
    @JvmField val E: Function3<Any?, K.n_2, Int, Unit>; @JvmField val F_3: Function2<K.n_2, Int, Unit>
    @JvmField val G: Int; @JvmField val H: Int

    constructor(width: Int, modifier: Modifier, min: Long, max: Long, content: Function2<K.n_2, Int, Unit>,
        shape: Function3<Any?, K.n_2, Int, Unit>, indicator: Function2<K.n_2, Int, Unit>, flags: Int, extraFlags: Int) : super(2) {
        y = 1; this.z = width; this.A = modifier; this.B = min
        this.C = max; this.D = content; this.E = shape
        this.F_3 = indicator; this.G = flags; this.H = extraFlags
    }

    constructor(width: Int, modifier: Modifier, min: Long, max: Long, shape: Function3<Any?, K.n_2, Int, Unit>,
        content: Function2<K.n_2, Int, Unit>, indicator: Function2<K.n_2, Int, Unit>,
        flags: Int, extraFlags: Int) : super(2) {
        y = 0; this.z = width; this.A = modifier; this.B = min
        this.C = max; this.E = shape; this.D = content
        this.F_3 = indicator; this.G = flags; this.H = extraFlags
    }

    fun a(composer: K.n_2, changed: Int) {
        // Both targets receive the same reordered sequence: z, then G ORed with 1 through K.T_2.f,
        // H, B, C, the composer, A, and finally D, F_3 and E.
        val f = K.T_2.f(G or 1)
        when (y) {
            0 -> o0_2.b(z, f, H, B, C, composer, A, D, F_3, E)
            else -> y3.z_2.c(z, f, H, B, C, composer, A, D, F_3, E)
        }
    }

    override fun invoke(composer: K.n_2, changed: Int) {
        when (y) {
            0 -> a(composer, changed)
            else -> a(composer, changed)
        }
    }
}
