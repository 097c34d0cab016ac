package events

import com.branelor.media.news.ui.model.NewsUI

/** What the user does with a news article in a feed. */
sealed class NewsEvent {
    /** The user opened [article] (its details are shown). */
    data class NewsArticleOpened(val article: NewsUI) : NewsEvent()
}
