/*
 * Wraps the adapter's submitData so the fragment can hand over each PagingData from a suspend
 * call.
 */
package M7

import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.model.NewsUI
import androidx.paging.PagingData

class NewsAdapterSubmitCoroutine(
  private val fragment: NewsFragment
) {

  suspend operator fun invoke(newsList: PagingData<NewsUI>) {
    // submitData stays suspended while it consumes this PagingData, which is why the collector
    // cancels it when a newer one arrives.
    fragment.newsAdapter.submitData(newsList)
  }
}
