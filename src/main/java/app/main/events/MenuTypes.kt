/*
 * Names the main screen's two menus, so the view model can switch between the media tab and the
 * rooms menu.
 */
package app.main.events

import navigation.MenuType

/** The classes (rooms) menu. */
object RoomsMenuType : MenuType() {
    override fun toString(): String = "Rooms"
}

/** The menu the main screen starts with: the school's media sections. */
val DefaultViewMode: MenuType
    get() = MediaTab.instance

/** The classes (rooms) menu, as the view model sets it when the user switches to it. */
val RoomsViewMode: MenuType
    get() = RoomsMenuType
