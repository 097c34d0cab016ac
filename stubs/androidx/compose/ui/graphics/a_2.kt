// Stand-in for androidx.compose.ui.graphics.ColorKt under its machine-made name: c(argb) is Color(argb).
package androidx.compose.ui.graphics

object a_2 {
    fun c(color: Long): Color = Color(color)
}
