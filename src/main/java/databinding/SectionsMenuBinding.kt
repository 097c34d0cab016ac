/*
 * Gives the sections menu screen typed access to its views, each found once by id when the binding
 * is built from the inflated sections_menu_fragment view. The upper views show the selected
 * school, then come the sections list and the fixed rows, and last the user's other schools in a
 * second list. Nothing here writes a text, sets an adapter or listens for clicks, so all of that
 * is up to the caller.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.branelor.media.menu.ui.SectionsMenuViewModel

/**
 * Binding of layout sections_menu_fragment, written by hand in place of the data binding
 * compiler's: the current school (name, section, the wrapper that opens the schools sheet), the
 * list of the school's sections, the fixed rows, and the list of the user's schools. The layout
 * binds no expressions to [viewModel].
 */
class SectionsMenuBinding(root: View) : HandWrittenBinding(root) {
    val clSelectClassWrapper: View = root.findViewById(R.id.clSelectClassWrapper)
    val tvOrganizationName: TextView = root.findViewById(R.id.tvOrganizationName)
    val tvSectionName: TextView = root.findViewById(R.id.tvSectionName)
    val tvMediaMenuMenuTitle: TextView = root.findViewById(R.id.tvMediaMenuMenuTitle)
    /**
     * This list holds the school's sections, while othersRecyclerView below is a separate list for
     * the schools.
     */
    val primaryRecyclerView: RecyclerView = root.findViewById(R.id.primaryRecyclerView)
    val newsRow: View = root.findViewById(R.id.newsRow)
    val eventsRow: View = root.findViewById(R.id.eventsRow)
    val artGalleryRow: View = root.findViewById(R.id.artGalleryRow)
    val formsV2: View = root.findViewById(R.id.formsV2)
    val appearanceRow: View = root.findViewById(R.id.appearanceRow)
    val tvMyOrganizationsTitle: TextView = root.findViewById(R.id.tvMyOrganizationsTitle)
    val othersRecyclerView: RecyclerView = root.findViewById(R.id.othersRecyclerView)

    /**
     * Only held for callers; setting it updates no view.
     */
    var viewModel: SectionsMenuViewModel? = null

    companion object {
        @JvmStatic
        fun bind(view: View): SectionsMenuBinding = SectionsMenuBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SectionsMenuBinding =
            bind(inflater.inflate(R.layout.sections_menu_fragment, parent, attachToParent))
    }
}
