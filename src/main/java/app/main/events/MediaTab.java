/*
 * Stateless MenuType with a shared instance. All MediaTab objects are equal to each other,
 * hashCode is a fixed constant, and toString returns Media.
 */
package app.main.events;

import navigation.MenuType;

public final class MediaTab extends MenuType {

    public static final MediaTab instance = new MediaTab();

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MediaTab)) {
            return false;
        }
        MediaTab other = (MediaTab) object;
        return true;
    }

    /**
     * This is consistent with equals, because every MediaTab is equal to every other and gets the
     * same value.
     */
    public int hashCode() {
        return 22207141;
    }

    public String toString() {
        return "Media";
    }
}
