package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.core.ui.customviews.ErrorView
import com.branelor.materials.R
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.google.android.material.appbar.MaterialToolbar

/** Binding of layout fragment_documents_hmh (a class's documents), written by hand. */
class DocumentsBinding(root: View) : ViewDataBinding(0, root, null) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val backButton: View = root.findViewById(R.id.backButton)
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val errorView: ErrorView = root.findViewById(R.id.errorView)
    var viewModel: DocumentsListViewModel? = null

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
