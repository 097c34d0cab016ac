/*
 * Exposes the gallery page's zoomable view as a field; the layout has no bound data.
 */
package app.gallery.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.branelor.app.R
import com.jsibbold.zoomage.ZoomageView

/** Binding of layout gallery_item (one page of the gallery), written by hand: the zoomable picture. */
class GalleryItemBinding(root: View) : ViewDataBinding(0, root, null) {
    val zoomageView: ZoomageView = root.findViewById(R.id.zoomageView)

    /**
     * Nothing is bound, so nothing is ever pending and no observed field change is handled.
     */
    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
