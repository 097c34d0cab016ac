package streams

import app.streams.ui.StreamsAdapter
import items.StreamListItem

/** The rows the stream adapter holds now; null where a row is not loaded. */
internal val StreamsAdapter.currentList: List<StreamListItem?> get() = snapshot()

/** The row at [position] as loaded, without asking for more pages (PagingDataAdapter.peek). */
internal fun StreamsAdapter.getItem(position: Int): StreamListItem? = peek(position)

/**
 * Drops the row at [position]: the paged list can't lose a row in place, so it is loaded again from
 * the server, which no longer holds the post.
 */
internal fun StreamsAdapter.removeItem(@Suppress("UNUSED_PARAMETER") position: Int) = refresh()
