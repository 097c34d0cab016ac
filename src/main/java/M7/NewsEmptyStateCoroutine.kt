/*
 * Chooses between the news list and the no-posts message once a refresh has finished. On a
 * NotLoading refresh, it shows the RecyclerView when the adapter snapshot holds items, and the
 * empty text otherwise.
 */
package M7

import com.branelor.media.news.ui.NewsFragment
import android.view.View
import newsbinding.FragmentNewsBinding
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class NewsEmptyStateCoroutine(
  private val fragment: NewsFragment
) {

  suspend operator fun invoke(loadState: CombinedLoadStates) {
    // Only a finished refresh changes the views; Loading and Error leave both as they were. The
    // two snapshot tests are complementary, so exactly one view ends up visible.
    when (loadState.refresh) {
      is LoadState.NotLoading -> {
        (fragment.binding as FragmentNewsBinding).rvNews.visibility =
          if (fragment.newsAdapter.snapshot().items.isNotEmpty()) View.VISIBLE else View.GONE
        (fragment.binding as FragmentNewsBinding).tvNewsFragmentNoPosts.visibility =
          if (fragment.newsAdapter.snapshot().items.isEmpty()) View.VISIBLE else View.GONE
      }
      else -> {

      }
    }
  }
}
