/*
 * Stateless MenuAction with one shared instance. Every HideMenusAction equals every other,
 * hashCode is a fixed constant, and toString returns HideMenus.
 */
package app.main.events;

public final class HideMenusAction implements MenuAction {

    public static final HideMenusAction instance = new HideMenusAction();

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // HideMenusEvent prints the same text but fails this type check, so the two never compare
        // equal.
        if (!(object instanceof HideMenusAction)) {
            return false;
        }
        HideMenusAction action = (HideMenusAction) object;
        return true;
    }

    public int hashCode() {
        return 1926446778;
    }

    public String toString() {
        return "HideMenus";
    }
}
