/*
 * Reacts to search typing on the forms list. On each change it swaps the empty-state text and
 * toggles between the list and that message. Once at least three characters are typed, it waits
 * 800 ms and then hands the query to the view model's search state.
 */
package forms.v2.list

import android.view.View
import com.branelor.app.R
import androidx.appcompat.widget.SearchView
import app.util.isPositiveOrNull
import app.util.isZeroOrNull
import com.branelor.media.formsv2.ui.FormsV2ListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.DimensionUtils

class FormsV2SearchListener(
    private val fragment: FormsV2ListFragment
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(query: String?): Boolean {
        // Cancels a pending delayed search so that only the last change inside the 800 ms window
        // applies.
        fragment.textChangeCountDownJob?.let { job -> if (job.isActive) job.cancel() }

        query?.let {
            fragment.binding.formsNoPosts.text = fragment.getString(
                if (it.length < 3) R.string.type_at_least3 else R.string.no_search_results
            )

            // The message shows when the adapter is empty or the query has one or two characters.
            // For "ab", the message asks for three characters and the list is hidden.
            fragment.binding.formsNoPosts.visibility =
                if (
                    fragment.adapter.itemCount.isZeroOrNull() || (it.length.isPositiveOrNull() && it.length < 3)
                ) View.VISIBLE
                else View.GONE

            fragment.binding.rvFormsList.visibility =
                if (fragment.adapter.itemCount.isZeroOrNull() || it.length < 3) View.GONE
                else View.VISIBLE

            // For "abc", the query is set and searchState.job is invalidated after 800 ms, unless
            // another change cancels it first.
            if (it.length >= 3) {
                fragment.textChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(800)
                    fragment.viewModel.searchState.query = it
                    fragment.viewModel.searchState.job?.invalidate()
                }
            } else if (it.length.isZeroOrNull()) {
                fragment.viewModel.searchState.query = ""
                fragment.viewModel.searchState.job?.invalidate()
            }
        }

        // Returning false leaves SearchView's own handling of the change in place.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Fails fast if the search view was never initialized
        fragment.searchView
        DimensionUtils.hideKeyboard(fragment.binding.root)
        // Returning true marks the submit as handled.
        return true
    }
}
