/*
 * Asks the repository for the whole list on every load and slices it by index, so keys stay valid
 * as long as the list only grows at its end.
 */
package chatdata

import androidx.paging.PagingSource
import androidx.paging.PagingState
import chatdomain.ChatMessage
import messages.MessageRepository

/**
 * The stored messages of the open thread, oldest first, in pages of the asked size; the key is the
 * index of a page's first message, but a page loaded before another (prepend) has that page's
 * start as its key, where it ends. The remote mediator fills the store and invalidates the source
 * through the pager.
 */
class MessagesPagingSource(private val store: MessageRepository) : PagingSource<Int, ChatMessage>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChatMessage> {
        val all = store.messages()
        val before = (params as? LoadParams.Prepend)?.key
        // Example with 50 messages and loadSize 20: a refresh without a key gives start 30, end
        // 50, prevKey 30. A prepend with key 30 gives 10 to 30. A prepend with key 10 coerces
        // start to 0 and ends at 10, with prevKey null.
        val start = (before?.minus(params.loadSize) ?: params.key ?: maxOf(0, all.size - params.loadSize)).coerceIn(0, all.size)
        val end = minOf(all.size, before ?: (start + params.loadSize))
        return LoadResult.Page(
            data = all.subList(start, end),
            prevKey = if (start > 0) start else null,
            nextKey = if (end < all.size) end else null,
        )
    }

    override fun getRefreshKey(state: PagingState<Int, ChatMessage>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.pageSize / 2) }
}
