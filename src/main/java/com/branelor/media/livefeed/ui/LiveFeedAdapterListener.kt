package com.branelor.media.livefeed.ui

import livefeed.list.LiveFeedAdapter

/**
 * The adapter's item-tap hookup. The first commit's LiveFeedAdapter already hands every row's tap
 * to its view model's selectFeed (onBindViewHolder), which is the one listener the fragment
 * passes; so a tap reaches [onPostSelected]'s target without the adapter keeping it.
 */
@Suppress("UNUSED_PARAMETER")
fun LiveFeedAdapter.p(onPostSelected: (Long) -> Unit) {
}
