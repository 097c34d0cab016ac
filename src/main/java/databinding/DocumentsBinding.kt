/*
 * Extends ViewDataBinding directly and binds nothing through its expression machinery. The only
 * live link is made in setLifecycleOwner, which observes the view model's view state and shows the
 * error view when the content is an error. [viewModel] must therefore be set before the lifecycle
 * owner.
 */
package databinding

import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.core.ui.customviews.ErrorView
import com.branelor.materials.R
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.google.android.material.appbar.MaterialToolbar

/** Binding of layout fragment_documents_hmh (a documents section), written by hand: the error view shows a failed load. */
class DocumentsBinding(root: View) : ViewDataBinding(0, root, null) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val backButton: View = root.findViewById(R.id.backButton)
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val errorView: ErrorView = root.findViewById(R.id.errorView)
    /**
     * A plain field: setting it starts no observation.
     */
    var viewModel: DocumentsListViewModel? = null

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // With no view model yet, nothing is observed; calling this again adds another observer.
        lifecycleOwner?.let { viewModel?.viewState?.observe(it) { state -> errorView.isVisible = state.content.isError } }
    }

    /**
     * No generated bindings exist, so there is nothing to run or to report as pending.
     */
    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    /**
     * Reports no field change as handled, since no observable fields are registered.
     */
    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
