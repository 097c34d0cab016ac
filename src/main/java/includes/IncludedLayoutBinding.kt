/*
 * Wraps an included layout's root view, since that block has no child views to look up.
 */
package includes

import android.view.View

/** View binding of the sign-in screen's included block (login_included); it binds no child views. */
class IncludedLayoutBinding private constructor(val root: View) {
    companion object {
        /**
         * Does no view lookups, so it never fails on a missing id.
         */
        @JvmStatic
        fun bind(view: View): IncludedLayoutBinding = IncludedLayoutBinding(view)
    }
}
