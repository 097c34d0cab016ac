/*
 * Hands one news item and its tap callback to the row's data binding; executePendingBindings
 * applies them at once, before the row is drawn.
 */
package M7

import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.news.ui.model.NewsUI
import listeners.AdapterCallback
import newsbinding.NewsBinding

/** A row of the news list: binds one article and the callback its tap goes to. */
class Holder(private val binding: NewsBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: NewsUI?, callback: AdapterCallback) {
        binding.newsArticle = item
        binding.callback = callback
        binding.executePendingBindings()
    }
}
