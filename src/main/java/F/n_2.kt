/*
 * Calls e0_2.a.a with null, 0f, 0L, 3072 and 7 when invoked, unless the changed check below leads
 * to a call of P() on the K.s_2 composer instead. Both kinds run identical code, and the companion
 * holds one instance of each.
 */
package F

import kotlin.jvm.internal.Lambda

class n_2 : Lambda<Unit>, Function2<K.n_2, Int, Unit> {
    @JvmField val y: Int

    constructor(kind: Int) : super(2) { this.y = kind }

    fun a(composer: K.n_2, changed: Int) {
        when (y) {
            // changed masked with 0xb is compared to 2. For example, 6 masks to 2, so B() decides,
            // while 1 masks to 1 and the e0_2 call always happens.
            0 -> if ((changed and 0xb) != 2 || !(composer as K.s_2).B()) e0_2.a.a(
                null, 0f, 0L, composer, 3072, 7
            ) else (composer as K.s_2).P()
            else -> if ((changed and 0xb) != 2 || !(composer as K.s_2).B()) e0_2.a.a(
                null, 0f, 0L, composer, 3072, 7
            ) else (composer as K.s_2).P()
        }
    }

    override fun invoke(composer: K.n_2, changed: Int) {
        when (y) {
            0 -> a(composer, changed)
            else -> a(composer, changed)
        }
    }

    companion object {
        @JvmField val z = n_2(0)
        @JvmField val A = n_2(1)
    }
}
