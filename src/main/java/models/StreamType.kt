/*
 * Lists the stream tabs in order, each carrying the filter value sent to the streams API.
 */
package models

/** The tabs of a class's stream; [key] is the type filter the streams API takes (null: all). */
enum class StreamType(val key: String?) {
    ALL_POSTS(null),
    ANNOUNCEMENTS("announcement"),
    CLASSWORK("classwork"),
}
