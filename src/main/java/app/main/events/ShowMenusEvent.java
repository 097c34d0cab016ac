/*
 * Stateless MainActivityEvent with one shared instance. Every ShowMenusEvent equals every other,
 * hashCode is a fixed constant, and toString returns ShowMenus.
 */
package app.main.events;

public final class ShowMenusEvent extends MainActivityEvent {

    public static final ShowMenusEvent instance = new ShowMenusEvent();

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // HideMenusEvent shares the supertype but fails this check, so the two events never
        // compare equal.
        if (!(object instanceof ShowMenusEvent)) {
            return false;
        }
        ShowMenusEvent event = (ShowMenusEvent) object;
        return true;
    }

    public int hashCode() {
        return -1653951617;
    }

    public String toString() {
        return "ShowMenus";
    }
}
