/*
 * Navigation directions from the news screen that carry the chosen article to its details screen.
 */
package app.news

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R
import com.branelor.media.news.ui.model.NewsUI

/** From the news screen to the details of [article]. */
data class ArticleDestination(val article: NewsUI) : NavDirections {
    override val actionId: Int
        get() = R.id.action_news_to_article
    /**
     * putSerializable needs NewsUI to be Serializable.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("newsArticle", article) }
}
