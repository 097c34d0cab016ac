// Stand-ins for library members that R8 renamed, as this package's files call them.
package M7

import android.view.WindowManager
import com.google.android.material.search.SearchView

/**
 * SearchView.isAdjustNothingSoftInputMode(); package-private in the served class, so it reads the
 * same field through the public getSoftInputMode().
 */
fun SearchView.g(): Boolean = softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

/** SearchView.clearFocusAndHideKeyboard() */
fun SearchView.f() = clearFocusAndHideKeyboard()
