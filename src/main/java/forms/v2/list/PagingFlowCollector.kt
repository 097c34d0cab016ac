/*
 * Sends each PagingData from the view model to the adapter. collectLatest cancels an unfinished
 * submitData when newer data arrives.
 */
package forms.v2.list

import com.branelor.media.formsv2.ui.FormsV2ListFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun rvFormsList_collectPagingData(fragment: FormsV2ListFragment) {
    fragment.viewModel.pagingData.collectLatest {
        fragment.adapter.submitData(it)
    }
}
