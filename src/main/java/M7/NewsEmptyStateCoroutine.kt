package M7

import com.branelor.media.news.ui.NewsFragment
import android.view.View
import newsbinding.FragmentNewsBinding
import paging.IdleLoadState
import paging.LoadStateSnapshot

class NewsEmptyStateCoroutine(
  private val fragment: NewsFragment
) {

  /**
   * Visibility is decided only when the refresh is idle. The list and the empty-state text are
   * always opposite: with no items the text shows and the list is removed from layout.
   */
  suspend operator fun invoke(loadState: LoadStateSnapshot) {
    when (loadState.refresh) {
      is IdleLoadState -> {
        (fragment.binding as FragmentNewsBinding).rvNews.visibility =
          if (fragment.newsAdapter.currentItems().isNotEmpty()) View.VISIBLE else View.GONE
        (fragment.binding as FragmentNewsBinding).tvNewsFragmentNoPosts.visibility =
          if (fragment.newsAdapter.currentItems().isEmpty()) View.VISIBLE else View.GONE
      }
      else -> {

      }
    }
  }
}
