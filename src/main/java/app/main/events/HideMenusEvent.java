/*
 * Stateless MainActivityEvent with one shared instance. Every HideMenusEvent equals every other,
 * hashCode is constant, and toString returns HideMenus.
 */
package app.main.events;

public final class HideMenusEvent extends MainActivityEvent {

    public static final HideMenusEvent instance = new HideMenusEvent();

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The implicit public constructor allows more instances to exist, and each of them still
        // compares equal to instance.
        if (!(object instanceof HideMenusEvent)) {
            return false;
        }
        HideMenusEvent event = (HideMenusEvent) object;
        return true;
    }

    public int hashCode() {
        return 1103058010;
    }

    public String toString() {
        return "HideMenus";
    }
}
