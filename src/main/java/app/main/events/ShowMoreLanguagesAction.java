/*
 * Stateless MenuAction with one shared instance. Every ShowMoreLanguagesAction equals every other,
 * hashCode is constant, and toString returns ShowMoreLanguages.
 */
package app.main.events;

public final class ShowMoreLanguagesAction implements MenuAction {

    public static final ShowMoreLanguagesAction instance = new ShowMoreLanguagesAction();

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Equality depends only on the runtime type; the public implicit constructor can create
        // more instances, and all of them equal instance.
        if (!(object instanceof ShowMoreLanguagesAction)) {
            return false;
        }
        ShowMoreLanguagesAction action = (ShowMoreLanguagesAction) object;
        return true;
    }

    public int hashCode() {
        return 592353329;
    }

    public String toString() {
        return "ShowMoreLanguages";
    }
}
