package newsbinding

/** The news screen's binding (layout news), under the name its lambdas read it by. */
typealias FragmentNewsBinding = com.branelor.media.news.databinding.NewsBinding
