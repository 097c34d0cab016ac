// Stand-in for androidx.paging.PagedList under its machine-made name: hands on to the served library.
package app.paging

typealias PagedItems = androidx.paging.PagedList<*>
