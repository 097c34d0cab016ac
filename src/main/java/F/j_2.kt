/*
 * Stores the arguments of one of two calls and replays that call when invoked with a K.n_2 and an
 * Int. The first constructor sets y to 0 and captures an action, a Modifier, an enabled flag, a
 * MutableInteractionSource, a ButtonElevation, a Shape, ButtonColors, PaddingValues and a content
 * lambda. The second sets y to 1 and captures z3 types, FrameLayout.LayoutParams and three
 * Function1 callbacks. invoke delegates to a, which uses y to pick the target and casts the shared
 * Any? slots back to the types that constructor stored. Fields D to K_3 mean different things for
 * each y, so each cast in a only holds for the constructor that set that y.
 */
package F

import android.widget.FrameLayout
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import kotlin.jvm.internal.Lambda

class j_2 : Lambda<Unit>, Function2<K.n_2, Int, Unit> {
    @JvmField val y: Int
    @JvmField val D: Any?; @JvmField val z: Modifier; @JvmField val A: Boolean
    @JvmField val E: Any?; @JvmField val F: Any?; @JvmField val G: Any?
    @JvmField val H: Any?; @JvmField val I: Any?; @JvmField val J: Any?; @JvmField val K_3: Function<*>
    @JvmField val B: Int; @JvmField val C: Int

    constructor(action: Function0<Unit>, modifier: Modifier, enabled: Boolean, source: MutableInteractionSource,
        style: ButtonElevation, shape: Shape, colors: ButtonColors, padding: PaddingValues, content: Function3<Any?, K.n_2, Int, Unit>,
        flags: Int, extraFlags: Int) : super(2) {
        y = 0; D = action; z = modifier; A = enabled; E = source
        F = style; G = shape; H = null; I = colors; J = padding; K_3 = content
        B = flags; C = extraFlags
    }

    constructor(state: z3.C_2, params: FrameLayout.LayoutParams, modifier: Modifier, enabled: Boolean,
        navigator: z3.B_2, onCreated: Function1<Any?, Unit>, onDisposed: Function1<Any?, Unit>,
        client: z3.b_2, chromeClient: z3.a_2, factory: Function1<Any?, Unit>,
        flags: Int, extraFlags: Int) : super(2) {
        y = 1; D = state; E = params; z = modifier; A = enabled
        F = navigator; G = onCreated; H = onDisposed; I = client; J = chromeClient; K_3 = factory
        B = flags; C = extraFlags
    }

    /**
     * Both branches pass B ORed with 1 through K.T_2.f, so bit 0 is always set in what reaches the
     * target; for example B = 4 becomes 5, and B = 5 stays 5. C is passed unchanged.
     */
    fun a(composer: K.n_2, changed: Int) {
        when (y) {
            0 -> {
                R.c_2.s(H)
                com.launchdarkly.sdk.android.J_2.a(D as Function0<Unit>, z, A, E as MutableInteractionSource, F as ButtonElevation,
                    G as Shape, I as ButtonColors, J as PaddingValues, K_3 as Function3<Any?, K.n_2, Int, Unit>,
                    composer, K.T_2.f(B or 1), C)
            }
            else -> z3.v_2.b(D as z3.C_2, E as FrameLayout.LayoutParams, z,
                A, F as z3.B_2, G as Function1<Any?, Unit>, H as Function1<Any?, Unit>, I as z3.b_2, J as z3.a_2,
                K_3 as Function1<Any?, Unit>, composer, K.T_2.f(B or 1), C)
        }
    }

    override fun invoke(composer: K.n_2, changed: Int) {
        when (y) {
            0 -> a(composer, changed)
            else -> a(composer, changed)
        }
    }
}
