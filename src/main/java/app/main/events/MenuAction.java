/*
 * Marker interface with no methods; HideMenusAction, ShowMainMenuAction and
 * ShowMoreLanguagesAction implement it.
 */
package app.main.events;

public interface MenuAction {
}
