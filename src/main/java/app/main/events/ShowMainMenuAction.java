/*
 * Stateless MenuAction with one shared instance. Every ShowMainMenuAction equals every other,
 * hashCode is a fixed constant, and toString returns ShowMainMenu.
 */
package app.main.events;

public final class ShowMainMenuAction implements MenuAction {

    public static final ShowMainMenuAction instance = new ShowMainMenuAction();

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The implicit public constructor allows more instances, and all of them compare equal to
        // instance.
        if (!(object instanceof ShowMainMenuAction)) {
            return false;
        }
        ShowMainMenuAction action = (ShowMainMenuAction) object;
        return true;
    }

    public int hashCode() {
        return 603068397;
    }

    public String toString() {
        return "ShowMainMenu";
    }
}
