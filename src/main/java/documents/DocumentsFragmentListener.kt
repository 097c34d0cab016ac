/*
 * When the error view's retry is tapped, it asks the fragment's view model, cast to
 * DocumentsListViewModel, to load the folder again with refresh set.
 */
package documents

import com.branelor.core.ui.customviews.ErrorView
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.DocumentsListViewModel

/** The documents screen's retry after a failed load: the folder is loaded again. */
class DocumentsFragmentListener(private val fragment: DocumentsFragment) : ErrorView.Listener {

    override fun onRetry() {
        (fragment.viewModel as DocumentsListViewModel).loadDirectory(refresh = true)
    }
}
