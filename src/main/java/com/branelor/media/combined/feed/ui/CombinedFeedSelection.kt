package com.branelor.media.combined.feed.ui

/**
 * Forgets the feed source selected in the previous school's feed (the list is narrowed to none
 * again), which reloads the feed when a source was selected.
 */
fun CombinedFeedFragment.clearSelectedPosition() {
    (viewModel as CombinedFeedViewModel).selectItem(null)
}
