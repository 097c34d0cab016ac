/*
 * Binds one news article to a list row's views by hand. Setting newsArticle or callback marks the
 * binding dirty and asks for a rebind. executeBindings then writes every view from the current
 * values in one pass and clears the flag. That pass fills the texts, avatar, cover and click
 * listener together, so a recycled row never keeps parts of an older article.
 */
package newsbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import databinding.HandWrittenBinding
import adapters.BindingAdapters
import com.branelor.app.R
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide

/**
 * Binding of layout news_list_item (one article of the news list), written by hand in place of
 * the data binding compiler's: shows [newsArticle]'s title, summary, author, age and cover image;
 * a tap on the item hands the article to [callback].
 */
class NewsBinding(root: View) : HandWrittenBinding(root) {
    val tvNewsListItemTitle: TextView = root.findViewById(R.id.tvNewsListItemTitle)
    val tvNewsListItemContent: TextView = root.findViewById(R.id.tvNewsListItemContent)
    val tvNewsListItemAuthor: TextView = root.findViewById(R.id.tvNewsListItemAuthor)
    val tvNewsListItemTimeAgo: TextView = root.findViewById(R.id.tvNewsListItemTimeAgo)
    val ivNewsListItemAuthorAvatar: ImageView = root.findViewById(R.id.ivNewsListItemAuthorAvatar)
    val ivNewsListItemCover: ImageView = root.findViewById(R.id.ivNewsListItemCover)

    /**
     * Starts true, so the first executeBindings always runs; hasPendingBindings reports it.
     */
    private var dirty = true

    var newsArticle: NewsUI? = null
        set(value) {
            field = value
            // Marked before requestRebind, so a check made during the rebind request already sees
            // pending work.
            dirty = true
            requestRebind()
        }

    var callback: ((Any?) -> Unit)? = null
        set(value) {
            field = value
            dirty = true
            requestRebind()
        }

    override fun executeBindings() {
        // Cleared first, so a setter that runs while the views are being written marks the binding
        // dirty again.
        dirty = false
        val article = newsArticle
        // A null article sets every text to null, which empties the row's views.
        tvNewsListItemTitle.text = article?.title
        tvNewsListItemContent.text = article?.contentText
        tvNewsListItemAuthor.text = article?.author
        tvNewsListItemTimeAgo.text = article?.timeAgo
        BindingAdapters.setAvatar(ivNewsListItemAuthorAvatar, article?.authorAvatar, article?.author, null, null, true)
        val cover = article?.coverImage
        // Clearing cancels any load still running into this recycled view, so an older article's
        // cover cannot arrive after the view is hidden.
        if (cover.isNullOrBlank()) {
            Glide.with(ivNewsListItemCover).clear(ivNewsListItemCover)
            ivNewsListItemCover.visibility = View.GONE
        } else {
            ivNewsListItemCover.visibility = View.VISIBLE
            Glide.with(ivNewsListItemCover).load(cover).centerCrop().into(ivNewsListItemCover)
        }
        val onClick = callback
        // With no callback or no article the row gets no listener, so a tap does nothing. The
        // listener keeps the article read at bind time.
        root.setOnClickListener(if (onClick == null || article == null) null else View.OnClickListener { onClick(article) })
    }

    override fun hasPendingBindings(): Boolean = dirty
}
