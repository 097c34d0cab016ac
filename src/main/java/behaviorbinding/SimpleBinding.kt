/*
 * Wraps a row's root view without looking up any children; bind is static, so Java callers can use
 * it on the class.
 */
package behaviorbinding

import android.view.View
import databinding.HandWrittenBinding

/** A binding of a plain row that binds no views of its own: just its [root]. */
class SimpleBinding(root: View) : HandWrittenBinding(root) {
    companion object {
        @JvmStatic
        fun bind(view: View): SimpleBinding = SimpleBinding(view)
    }
}
