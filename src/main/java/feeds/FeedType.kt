/*
 * Tags posts by section; the feed adapter sets its news binding only for NEWS posts.
 */
package feeds

/** The kind of media section a [FeedsResponse] lists posts of. */
enum class FeedType {
    LIVE_FEED,
    NEWS,
}
