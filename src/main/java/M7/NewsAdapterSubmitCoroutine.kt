package M7

import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.model.NewsUI
import paging.PagedItems

class NewsAdapterSubmitCoroutine(
  private val fragment: NewsFragment
) {

  /**
   * Hands each new page snapshot to the adapter.
   */
  suspend operator fun invoke(newsList: PagedItems<NewsUI>) {
    fragment.newsAdapter.submit(newsList)
  }
}
