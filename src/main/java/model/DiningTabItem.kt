/*
 * Turns a loosely typed dining tab entry into a DiningTabItem: an existing item is returned as it
 * is, and a map gives its id from a number or a numeric string and its name from "name", or else
 * "title". Anything else gives null.
 */
package model

/**
 * One tab of a dining section (a meal, such as breakfast or lunch): its id and its name. The
 * section lists its tabs in [DiningStateUpdate.items], as the server sends them (JSON objects with
 * "id" and "name").
 */
data class DiningTabItem(
    val id: Long,
    val name: String,
) {
    companion object {
        /** The tab that [item] (a tab, or a JSON object read as a map) describes; null without an id. */
        fun from(item: Any?): DiningTabItem? = when (item) {
            is DiningTabItem -> item
            is Map<*, *> -> {
                // A Double such as 3.0 gives 3, and toLong truncates, so 3.7 also gives 3; the
                // string "7" is parsed, and "x" gives null.
                val id = when (val raw = item["id"]) {
                    is Number -> raw.toLong()
                    is String -> raw.toLongOrNull()
                    else -> null
                }
                // A missing name and title gives an empty name rather than no item; only the id
                // decides whether an item is made.
                id?.let { DiningTabItem(it, (item["name"] ?: item["title"])?.toString().orEmpty()) }
            }
            else -> null
        }
    }
}
