// Stand-in for androidx.compose.material.TextKt under its machine-made name: b(...) is Text(text: String, ...), called from non-composable restart code with an explicit composer and $default mask.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Text runs as a composable lambda through the runtime (its JVM name is mangled). Colors and sizes
 * come packed, as R8's code holds them (TextUnit's and TextOverflow's raw constructors are internal);
 * fontStyle and textAlign come boxed (B0.C_2, I0.g_2).
 * A parameter whose $default bit is set gets Text's own default.
 */
object s0_2 {
    fun b(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Function1<Any?, Unit>?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        defaults: Int) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // Neither changed nor changed1 is read; Text is run through compose with 0, while the
        // compiled Text uses both words of bits to skip unchanged parameters.
        compose(composer) {
            val m = if (given(1)) modifier!! else Modifier
            val c = if (given(2)) Color(color.toULong()) else Color.Unspecified
            val size = if (given(3)) TextUnit(fontSize) else TextUnit.Unspecified
            val spacing = if (given(7)) TextUnit(letterSpacing) else TextUnit.Unspecified
            val height = if (given(10)) TextUnit(lineHeight) else TextUnit.Unspecified
            val flow = if (given(11)) TextOverflow(overflow) else TextOverflow.Clip
            val s = if (given(16)) style!! else LocalTextStyle.current
            val layout = if (given(15)) onTextLayout as ((TextLayoutResult) -> Unit)? else null
            if (layout != null) {
                Text(text, m, c, size, (fontStyle as FontStyle?).takeIf { given(4) }, fontWeight.takeIf { given(5) },
                    fontFamily.takeIf { given(6) }, spacing, textDecoration.takeIf { given(8) },
                    (textAlign as TextAlign?).takeIf { given(9) }, height, flow, if (given(12)) softWrap else true,
                    if (given(13)) maxLines else Int.MAX_VALUE, if (given(14)) minLines else 1, layout, s)
            } else {
                Text(text, m, c, size, (fontStyle as FontStyle?).takeIf { given(4) }, fontWeight.takeIf { given(5) },
                    fontFamily.takeIf { given(6) }, spacing, textDecoration.takeIf { given(8) },
                    (textAlign as TextAlign?).takeIf { given(9) }, height, flow, if (given(12)) softWrap else true,
                    if (given(13)) maxLines else Int.MAX_VALUE, if (given(14)) minLines else 1, style = s)
            }
        }
    }

}
