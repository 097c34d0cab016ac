package navigation

/**
 * Which of the main screen's two menus is shown: the school's media sections
 * ([app.main.events.MediaTab]) or the classes ([app.main.events.RoomsMenuType]).
 */
abstract class MenuType
