/*
 * Stateless MenuType with a shared instance. Any two RoomsTab objects are equal, hashCode is a
 * fixed constant, and toString returns Rooms.
 */
package app.main.events;

import navigation.MenuType;

public final class RoomsTab extends MenuType {

    public static final RoomsTab instance = new RoomsTab();

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Only the runtime type decides equality, because the class has no fields.
        if (!(object instanceof RoomsTab)) {
            return false;
        }
        RoomsTab other = (RoomsTab)object;
        return true;
    }

    public int hashCode() {
        return 27133369;
    }

    public String toString() {
        return "Rooms";
    }
}
