/*
 * Caches the details sheet's views and rebinds its three text fields whenever the article changes,
 * tracking pending work with a dirty flag.
 */
package com.branelor.media.news.databinding

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import databinding.HandWrittenBinding
import com.branelor.media.news.R
import com.branelor.media.news.ui.model.NewsUI

/**
 * Binding of layout news_details (an article's details sheet), written by hand in place of the
 * data binding compiler's: shows [newsArticle]'s title, author and age; the sheet fills the
 * picture and the content itself.
 */
class NewsDetailsBinding(root: View) : HandWrittenBinding(root) {
    val tvNewsTitle: TextView = root.findViewById(R.id.tvNewsTitle)
    val tvNewsAuthor: TextView = root.findViewById(R.id.tvNewsAuthor)
    val tvNewsTimeAgo: TextView = root.findViewById(R.id.tvNewsTimeAgo)
    val ivNewsListItemAuthorAvatar: ImageView = root.findViewById(R.id.ivNewsListItemAuthorAvatar)
    val containerImageBlocker: View = root.findViewById(R.id.containerImageBlocker)
    val imageviewNewsPicture: ImageView = root.findViewById(R.id.imageviewNewsPicture)
    val containerContentWebview: View = root.findViewById(R.id.containerContentWebview)
    val webviewNewsContent: WebView = root.findViewById(R.id.webviewNewsContent)

    /**
     * Starts true so a binding pass runs before any article is set, leaving the texts empty.
     */
    private var dirty = true

    var newsArticle: NewsUI? = null
        set(value) {
            field = value
            dirty = true
            // Marking dirty before requesting a rebind lets hasPendingBindings report true until
            // executeBindings has run.
            requestRebind()
        }

    override fun executeBindings() {
        // The flag is cleared first; with a null article all three texts are set to null.
        dirty = false
        val article = newsArticle
        tvNewsTitle.text = article?.title
        tvNewsAuthor.text = article?.author
        tvNewsTimeAgo.text = article?.timeAgo
    }

    override fun hasPendingBindings(): Boolean = dirty
}
