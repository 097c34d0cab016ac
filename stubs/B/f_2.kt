// Stand-in for androidx.compose.foundation.shape.RoundedCornerShapeKt under its machine-made name: a(dp) and a(percent) are RoundedCornerShape.
package B

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object f_2 {
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))

    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
