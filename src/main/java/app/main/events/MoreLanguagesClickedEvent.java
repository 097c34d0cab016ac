/*
 * Stateless MainActivityEvent with one shared instance. equals accepts any
 * MoreLanguagesClickedEvent, hashCode is constant, and toString returns MoreLanguagesClicked.
 */
package app.main.events;

public final class MoreLanguagesClickedEvent extends MainActivityEvent {

    public static final MoreLanguagesClickedEvent instance = new MoreLanguagesClickedEvent();

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Only the runtime type is checked, since the class has no fields to compare.
        if (!(object instanceof MoreLanguagesClickedEvent)) {
            return false;
        }
        MoreLanguagesClickedEvent event = (MoreLanguagesClickedEvent) object;
        return true;
    }

    public int hashCode() {
        return -959321479;
    }

    public String toString() {
        return "MoreLanguagesClicked";
    }
}
