/*
 * Navigation directions to the news details screen, carrying the picked article.
 */
package app.newslist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R
import com.branelor.media.news.ui.model.NewsUI

/** From the news list to the details of [article]. */
data class NewsDetailsDestination(val article: NewsUI) : NavDirections {
    override val actionId: Int
        get() = R.id.action_news_list_to_details
    /**
     * Each read builds a new Bundle, with the article serialized under the key "newsArticle".
     */
    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("newsArticle", article) }
}
