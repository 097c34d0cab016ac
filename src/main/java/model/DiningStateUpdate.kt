package model

import app.menu.model.DiningTab

/**
 * One section of a school's media menu as it is shown and selected: id, name, title and icon (a URL
 * or an icon key), its kind, and for the dining section the items it lists.
 */
data class DiningStateUpdate(
    val id: String,
    val name: String,
    val type: DiningTab,
    val title: String = name,
    val icon: String = "",
    val items: List<Any> = emptyList(),
) {
    /** The section's kind; the same as [type]. */
    @JvmField val tab: DiningTab = type

    /**
     * This section made again through its constructor: Gson fills a section field by field without
     * running it, which leaves [tab] unset and the fields the server omits null.
     */
    @Suppress("USELESS_ELVIS", "SENSELESS_COMPARISON")
    fun normalized(): DiningStateUpdate = DiningStateUpdate(
        id = id ?: "",
        name = name ?: "",
        type = type ?: DiningTab.UNKNOWN,
        title = title ?: name ?: "",
        icon = icon ?: "",
        items = items ?: emptyList(),
    )
}
