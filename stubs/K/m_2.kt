// Stand-in for androidx.compose.runtime.Composer.Companion under its machine-made name: y is Composer.Empty, the marker an empty remember slot holds.
package K

import androidx.compose.runtime.Composer

object m_2 {
    @JvmField val y: Any = Composer.Empty
}
