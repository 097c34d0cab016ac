/*
 * Binds one row of the sections menu. The superclass keeps the row's root, and the icon and title
 * are looked up once when the binding is constructed. inflate creates the row from
 * item_sections_menu and passes it through bind, which only calls the constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branelor.app.R

/**
 * Binding of layout item_sections_menu, written by hand in place of the data binding compiler's:
 * one section of the sections menu, its icon and title.
 */
class SectionItemBinding(root: View) : HandWrittenBinding(root) {
    val ivSectionIcon: ImageView = root.findViewById(R.id.ivSectionIcon)
    val tvSectionTitle: TextView = root.findViewById(R.id.tvSectionTitle)

    companion object {
        @JvmStatic
        fun bind(view: View): SectionItemBinding = SectionItemBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SectionItemBinding =
            bind(inflater.inflate(R.layout.item_sections_menu, parent, attachToParent))
    }
}
