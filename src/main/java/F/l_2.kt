/*
 * Supplies one constant value for each kind. Kind 0 gives a Colors, 1 the float 1.0, 2
 * Color.Black, 3 J0.e_2(0), 4 w_2.a, 5 true, 6 a Shapes and 7 u0_2.a; any other kind gives a
 * Typography. The Colors, Shapes and Typography branches construct new objects on every invoke
 * call. The companion object holds one shared instance for each kind from 0 to 8. invoke returns
 * Any, so each caller must cast the result to the type of its kind.
 */
package F

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

class l_2 : Lambda<Any>, Function0<Any> {
    @JvmField val y: Int
    constructor(kind: Int) : super(0) { this.y = kind }

    /**
     * Any kind outside 0 to 7, including 8, falls to the else branch. It builds a Typography from
     * FontFamily.Default and thirteen TextStyles, in the order of Material's Typography
     * constructor: h1 to h6, subtitle1, subtitle2, body1, body2, button, caption, overline. Each
     * style passes a size through J_2.M and a letter spacing through J_2.L or J_2.M; the first,
     * for example, uses 96, -1.5 and 112 with FontWeight.Light.
     */
    override fun invoke(): Any = when (y) {
        0 -> {
            m_2.a
            // The arguments follow the Material Colors order. primary, primaryVariant, secondary
            // and secondaryVariant come from a_2.c with Long constants. background and surface are
            // White, error comes from a_2.c, onPrimary is White, onSecondary, onBackground and
            // onSurface are Black, and onError is White. The final true is isLight.
            Colors(androidx.compose.ui.graphics.a_2.c(4284612846L),
                androidx.compose.ui.graphics.a_2.c(4281794739L), androidx.compose.ui.graphics.a_2.c(4278442694L),
                androidx.compose.ui.graphics.a_2.c(4278290310L), Color.White, Color.White,
                androidx.compose.ui.graphics.a_2.c(4289724448L), Color.White, Color.Black, Color.Black, Color.Black, Color.White,
                true)
        }
        // Kind 1 yields a Float and kind 5 a Boolean, both boxed because invoke returns Any.
        1 -> 1.0f
        2 -> Color.Black
        3 -> J0.e_2(0)
        4 -> w_2.a
        5 -> true
        // Builds Shapes from two values of 4 and one of 0, each made by RoundedCornerShape.
        6 -> Shapes(RoundedCornerShape(Dp(4f)), RoundedCornerShape(Dp(4f)), RoundedCornerShape(0))
        7 -> u0_2.a
        else -> Typography(FontFamily.Default, TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(96),
            com.launchdarkly.sdk.android.J_2.L(-1.5), com.launchdarkly.sdk.android.J_2.M(112), null, u0_2.a, null, FontWeight.Light, null),
            TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(60),
            com.launchdarkly.sdk.android.J_2.L(-0.5), com.launchdarkly.sdk.android.J_2.M(72), null, u0_2.a, null, FontWeight.Light, null),
            TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(48),
            com.launchdarkly.sdk.android.J_2.M(0), com.launchdarkly.sdk.android.J_2.M(56), null, u0_2.a, null, FontWeight.Normal, null),
            TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(34),
            com.launchdarkly.sdk.android.J_2.L(0.25), com.launchdarkly.sdk.android.J_2.M(36), null, u0_2.a, null, FontWeight.Normal, null),
            TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(24),
            com.launchdarkly.sdk.android.J_2.M(0), com.launchdarkly.sdk.android.J_2.M(24), null, u0_2.a, null, FontWeight.Normal, null),
            TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(20),
            com.launchdarkly.sdk.android.J_2.L(0.15), com.launchdarkly.sdk.android.J_2.M(24), null, u0_2.a, null, FontWeight.Medium, null),
            TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(16),
            com.launchdarkly.sdk.android.J_2.L(0.15), com.launchdarkly.sdk.android.J_2.M(24), null, u0_2.a, null, FontWeight.Normal, null),
            TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(14),
            com.launchdarkly.sdk.android.J_2.L(0.1), com.launchdarkly.sdk.android.J_2.M(24), null, u0_2.a, null, FontWeight.Medium, null),
            TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(16),
            com.launchdarkly.sdk.android.J_2.L(0.5), com.launchdarkly.sdk.android.J_2.M(24), null, u0_2.a, null, FontWeight.Normal, null),
            TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(14),
            com.launchdarkly.sdk.android.J_2.L(0.25), com.launchdarkly.sdk.android.J_2.M(20), null, u0_2.a, null, FontWeight.Normal, null),
            TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(14),
            com.launchdarkly.sdk.android.J_2.L(1.25), com.launchdarkly.sdk.android.J_2.M(16), null, u0_2.a, null, FontWeight.Medium, null),
            TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(12),
            com.launchdarkly.sdk.android.J_2.L(0.4), com.launchdarkly.sdk.android.J_2.M(16), null, u0_2.a, null, FontWeight.Normal, null),
            TextStyle.a(16646009, 0L, com.launchdarkly.sdk.android.J_2.M(10),
            com.launchdarkly.sdk.android.J_2.L(1.5), com.launchdarkly.sdk.android.J_2.M(16), null, u0_2.a, null, FontWeight.Normal, null))
    }

    companion object {
        @JvmField val z = l_2(0)
        @JvmField val A = l_2(1)
        @JvmField val B_3 = l_2(2)
        @JvmField val C = l_2(3)
        @JvmField val D = l_2(4)
        @JvmField val E = l_2(5)
        @JvmField val F_3 = l_2(6)
        @JvmField val G = l_2(7)
        /**
         * H is kind 8, which has no branch of its own and so yields the Typography.
         */
        @JvmField val H = l_2(8)
    }
}
