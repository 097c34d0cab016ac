// Stand-ins for library members that R8 renamed, as this package's files call them.
package webview

import android.content.Context
import androidx.fragment.app.Fragment

/** Fragment.requireContext() */
fun Fragment.c0(): Context = requireContext()
