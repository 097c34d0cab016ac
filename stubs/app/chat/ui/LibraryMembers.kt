// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.chat.ui

import android.content.res.Resources
import androidx.fragment.app.Fragment

/** Fragment.getResources (what Fragment.getString(id) reads, once inlined) */
fun Fragment.w(): Resources = resources
