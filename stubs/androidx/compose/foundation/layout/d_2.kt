// Stand-in for androidx.compose.foundation.layout's FillWholeMaxWidth element under its machine-made name: a is Modifier.fillMaxWidth().
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object d_2 {
    @JvmField val a: Modifier = Modifier.fillMaxWidth()
}
