package core

import androidx.paging.PagedList

/** The paged lists' configuration: pages of 20, placeholders off. */
fun pagingConfig(builder: PagedList.Config.Builder): PagedList.Config =
    builder.setPageSize(20).setEnablePlaceholders(false).build()
