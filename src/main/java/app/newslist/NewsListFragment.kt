package app.newslist

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** A list of news articles; an article picked in it opens its details through [navigator]. */
class NewsListFragment : Fragment() {

    /** The navigation controller this screen moves on with. */
    val navigator: NavController
        get() = findNavController()
}
