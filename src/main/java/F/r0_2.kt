/*
 * Captures the twenty arguments of one s0_2.b call and replays them when invoked, so the call can
 * be repeated with any K.n_2. The first seventeen values go through in constructor order, followed
 * by the composer. The three Int fields at the end are passed as flags, each handled differently
 * in invoke.
 */
package F

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import kotlin.jvm.internal.Lambda

class r0_2 : Lambda<Unit>, Function2<K.n_2, Int, Unit> {
    @JvmField val y: String
    @JvmField val z: Modifier
    @JvmField val A: Long
    @JvmField val B: Long
    @JvmField val C: B0.C_2?
    @JvmField val D: FontWeight?
    @JvmField val E: FontFamily?
    @JvmField val F_3: Long
    @JvmField val G: TextDecoration?
    @JvmField val H: I0.g_2?
    @JvmField val I: Long
    @JvmField val J: Int
    @JvmField val K_3: Boolean
    @JvmField val L: Int
    @JvmField val M: Int
    @JvmField val N: Function1<Any?, Unit>?
    @JvmField val O: TextStyle
    /**
     * P gains bit 0 before K.T_2.f, so 4 becomes 5. Q goes through K.T_2.f with its bits as given,
     * and R is passed straight through.
     */
    @JvmField val P: Int
    @JvmField val Q: Int
    @JvmField val R: Int

    /**
     * Each parameter is stored in the field at the same position, so adding or moving one means
     * updating both the field list and the argument order in invoke.
     */
    constructor(
        text: String,
        modifier: Modifier,
        min: Long,
        max: Long,
        spanStyle: B0.C_2?,
        paragraphStyle: FontWeight?,
        textDecoration: FontFamily?,
        letterSpacing: Long,
        alignment: TextDecoration?,
        direction: I0.g_2?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onChange: Function1<Any?, Unit>?,
        style: TextStyle,
        flags: Int,
        extraFlags: Int,
        kindFlags: Int,
    ) : super(2) {
        this.y = text
        this.z = modifier
        this.A = min
        this.B = max
        this.C = spanStyle
        this.D = paragraphStyle
        this.E = textDecoration
        this.F_3 = letterSpacing
        this.G = alignment
        this.H = direction
        this.I = lineHeight
        this.J = overflow
        this.K_3 = softWrap
        this.L = maxLines
        this.M = minLines
        this.N = onChange
        this.O = style
        this.P = flags
        this.Q = extraFlags
        this.R = kindFlags
    }

    /**
     * The flags argument received here is not forwarded; only the stored P, Q and R reach s0_2.b.
     */
    override fun invoke(composer: K.n_2, flags: Int) {
        s0_2.b(
            y,
            z,
            A,
            B,
            C,
            D,
            E,
            F_3,
            G,
            H,
            I,
            J,
            K_3,
            L,
            M,
            N,
            O,
            composer,
            K.T_2.f(this.P or 1),
            K.T_2.f(this.Q),
            this.R,
        )
    }
}
