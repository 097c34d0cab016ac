/*
 * Feeds paged NewsUI items into a RecyclerView. PagingDataAdapter compares items with the shared
 * diff callback in the companion object. onCreateViewHolder inflates news_list_item through data
 * binding. onBindViewHolder passes each item to the Holder along with a new AdapterCallback tied
 * to this adapter.
 */
package M7

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.news.ui.model.NewsUI
import listeners.AdapterCallback
import media.MediaDiffCallback
import newsbinding.NewsBinding
import com.branelor.app.R

class NewsAdapter(
  val newsViewModel: NewsViewModel
) :
  PagingDataAdapter<NewsUI, Holder>(
    @Suppress("UNCHECKED_CAST")
    (NEWS_DIFF_CALLBACK as DiffUtil.ItemCallback<NewsUI>)
  ) {

  override fun onBindViewHolder(holder: Holder, position: Int) {
    // PagingDataAdapter.getItem can return null for a placeholder position, and that null is
    // passed to bind unchanged.
    val item = getItem(position)
    holder.bind(item, AdapterCallback(12, this))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

    // attachToParent is false because RecyclerView attaches the holder's view itself.
    val itemBinding = DataBindingUtil.inflate<NewsBinding>(
      LayoutInflater.from(parent.context),
      R.layout.news_list_item, parent, false
    )

    return Holder(itemBinding)
  }

  companion object {
    /**
     * A single instance is shared by every adapter. The cast in the constructor is unchecked, so
     * this callback must accept NewsUI items.
     */
    val NEWS_DIFF_CALLBACK = MediaDiffCallback(2)
  }

}
