/*
 * Holds the news screen's views, looked up by id once when the binding is created. It also offers
 * aliases under a second set of names and a slot for the view model.
 */
package com.branelor.media.news.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import databinding.HandWrittenBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.media.news.R
import com.branelor.media.news.ui.NewsViewModel

/**
 * Binding of layout news (the news screen), written by hand in place of the data binding
 * compiler's: the toolbar with its refresh action, the articles list in its pull-to-refresh layout
 * and the text shown instead of an empty list. The layout binds no expressions to [viewModel].
 */
class NewsBinding(root: View) : HandWrittenBinding(root) {
    /**
     * The lookups run in the constructor, so every id must exist under root. A missing one puts
     * null into a non-null property and fails during construction.
     */
    val toolbarNews: Toolbar = root.findViewById(R.id.toolbarNews)
    val recyclerviewNews: RecyclerView = root.findViewById(R.id.recyclerviewNews)
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val tvNewsFragmentNoPosts: TextView = root.findViewById(R.id.tvNewsFragmentNoPosts)

    /** The articles list; the same view as [recyclerviewNews]. */
    val rvNews: RecyclerView
        get() = recyclerviewNews

    /** The toolbar; the same view as [toolbarNews]. */
    val toolbar: Toolbar
        get() = toolbarNews

    var viewModel: NewsViewModel? = null
}
