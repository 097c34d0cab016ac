// Stand-in for TextStyle.copy as package F calls it under R8's name: TextStyle.a, with a default mask.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * base.copy(...) as TextStyle.copy$default takes it: bit n of mask set means copy's n-th parameter
 * keeps base's value (0 color, 1 fontSize, 2 fontWeight, 7 letterSpacing, 17 lineHeight). The
 * three null slots stand for parameters R8 kept but every caller leaves defaulted. The sizes come
 * packed, as J_2.M/L (Int.sp, Double.sp) return them; TextUnit's packing constructor is internal.
 */
fun TextStyle.Companion.a(
    mask: Int, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
    unused1: Any?, base: TextStyle, unused2: Any?, fontWeight: FontWeight?, unused3: Any?,
): TextStyle = base.copy(
    color = if (mask and 1 != 0) base.color else Color(color.toULong()),
    fontSize = if (mask and (1 shl 1) != 0) base.fontSize else TextUnit(fontSize),
    fontWeight = if (mask and (1 shl 2) != 0) base.fontWeight else fontWeight,
    letterSpacing = if (mask and (1 shl 7) != 0) base.letterSpacing else TextUnit(letterSpacing),
    lineHeight = if (mask and (1 shl 17) != 0) base.lineHeight else TextUnit(lineHeight),
)
