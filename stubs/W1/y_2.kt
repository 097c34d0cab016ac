// Stand-in for androidx.recyclerview.widget.DividerItemDecoration under its machine-made name (`a` = the divider drawable; R8 kept the one orientation the app uses, VERTICAL): hands on to the served DividerItemDecoration.
package W1

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration

open class y_2(context: Context) : DividerItemDecoration(context, VERTICAL) {
    /** The divider drawn between items (setDrawable). */
    var a: Drawable?
        get() = drawable
        set(value) {
            setDrawable(requireNotNull(value) { "Drawable cannot be null." })
        }
}
