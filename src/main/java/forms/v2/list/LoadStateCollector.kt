/*
 * On every paging load-state update, shows either the list or the empty message, but only after
 * the refresh has finished. While loading or after an error, both stay hidden.
 */
package forms.v2.list

import android.view.View
import androidx.paging.LoadState
import app.util.isPositiveOrNull
import app.util.isZeroOrNull
import com.branelor.media.formsv2.ui.FormsV2ListFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun formsList_collectLoadStates(fragment: FormsV2ListFragment) {
    fragment.adapter.loadStateFlow.collectLatest {
        fragment.binding.rvFormsList.visibility =
            if (it.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isPositiveOrNull()) View.VISIBLE
            else View.GONE

        fragment.binding.formsNoPosts.visibility =
            if (it.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isZeroOrNull()) View.VISIBLE
            else View.GONE
    }
}
