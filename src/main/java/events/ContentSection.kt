/*
 * Tells which media list a content update's items belong to.
 */
package events

/** The media section whose content a [ContentUpdate] carries. */
enum class ContentSection {
    NEWS,
    LIVE_FEED,
}
