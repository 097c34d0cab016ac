/*
 * Looks up the panel, teachers list, disclaimer and header views once. Setting [viewModel] starts
 * observing its header LiveData, which sets the header text and shows the header only when it is
 * not empty. The binding's lifecycle owner must be set before the view model.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.branelor.rooms.classinfo.R
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel

/**
 * Binding of layout fragment_class_info, written by hand in place of the data binding compiler's:
 * the sliding panel, the class's description (the header), the teachers list and the translation
 * disclaimer.
 */
class ClassInfoBinding(root: View) : HandWrittenBinding(root) {
    val slidingAreaContainer: View = root.findViewById(R.id.slidingAreaContainer)
    val filesRv: RecyclerView = root.findViewById(R.id.filesRv)
    val disclaimerWarning: TextView = root.findViewById(R.id.disclaimerWarning)

    val tvHeader: TextView = root.findViewById(R.id.tvHeader)

    /** As the layout's expression did, the header follows the view model's [ClassInfoViewModel.header]. */
    var viewModel: ClassInfoViewModel? = null
        set(value) {
            field = value
            // Throws if the lifecycle owner is not set yet; each assignment adds another observer.
            value?.header?.observe(lifecycleOwner!!) { tvHeader.text = it; tvHeader.isVisible = it.isNotEmpty() }
        }

    companion object {
        @JvmStatic
        fun bind(view: View): ClassInfoBinding = ClassInfoBinding(view)

        /**
         * The layout is inflated from the class info module's resources, not the app module's.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ClassInfoBinding =
            bind(inflater.inflate(R.layout.fragment_class_info, parent, attachToParent))
    }
}
