package M7

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.news.ui.model.NewsUI
import listeners.AdapterCallback
import media.MediaDiffCallback
import newsbinding.NewsBinding
import paging.PagedItemsAdapter
import com.branelor.app.R

class NewsAdapter(
  val newsViewModel: NewsViewModel
) :
  PagedItemsAdapter<NewsUI, Holder>(NEWS_DIFF_CALLBACK) {

  /**
   * Every bind gets a new callback tied to this adapter.
   */
  override fun bindHolder(holder: Holder, position: Int) {
    val item = itemAt(position)
    holder.bind(item, AdapterCallback(12, this))
  }

  /**
   * One layout serves every view type, so viewType is ignored.
   */
  override fun createHolder(parent: RecyclerView, viewType: Int): Holder {

    val itemBinding = DataBindingUtil.inflate<NewsBinding>(
      LayoutInflater.from(parent.context),
      R.layout.news_list_item, parent, false
    )

    return Holder(itemBinding)
  }

  companion object {
    val NEWS_DIFF_CALLBACK = MediaDiffCallback(2)
  }

}
