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
}
