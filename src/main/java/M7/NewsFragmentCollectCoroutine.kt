/*
 * Collects the view model's paging flow and submits each PagingData to the news adapter.
 */
package M7

import com.branelor.media.news.ui.NewsFragment
import kotlinx.coroutines.flow.collectLatest

class NewsFragmentCollectCoroutine(
  private val fragment: NewsFragment
) {

  suspend operator fun invoke() {
    val submit = NewsAdapterSubmitCoroutine(fragment)
    // collectLatest cancels the still-suspended submit of the previous PagingData as soon as a new
    // one is emitted.
    fragment.viewModel.newsPagingFlow.collectLatest {
      submit(it)
    }
  }
}
