/*
 * Compares list items for DiffUtil in one callback shared by several lists and picks the identity
 * rule by the kind passed in; contents always compare with equals.
 */
package media

import androidx.recyclerview.widget.DiffUtil
import com.branelor.media.news.ui.model.NewsUI

/**
 * The media lists' item comparison; [kind] is the id R8 gave each list's callback in this merged
 * class. Kind 2 (news articles) matches items by article id; any other kind by equality. Contents
 * are the same when the items are equal.
 */
class MediaDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        // Kind 2 casts both items to NewsUI, so it must only be given lists of NewsUI; an edited
        // article keeps its row and is rebound because its contents differ.
        2 -> (oldItem as NewsUI).id == (newItem as NewsUI).id
        else -> oldItem == newItem
    }

    /**
     * Relies on the items' own equals; lint warns about equals on items typed Any, so that warning
     * is suppressed here.
     */
    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
