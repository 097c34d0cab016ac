// Stand-ins for library members that R8 renamed, as this package's files call them.
package U3

import androidx.fragment.app.Fragment

/** Fragment.getString(resId) */
fun Fragment.x(resId: Int): String = getString(resId)
