/*
 * Stateless MainActivityEvent with one shared instance. Every SwitchButtonClickedEvent equals
 * every other, hashCode is a fixed constant, and toString returns SwitchButtonClicked.
 */
package app.main.events;

public final class SwitchButtonClickedEvent extends MainActivityEvent {
    public static final SwitchButtonClickedEvent instance = new SwitchButtonClickedEvent();

    /**
     * Any two instances are equal, including ones made through the implicit public constructor, so
     * equals gives the same answer as comparing with instance.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof SwitchButtonClickedEvent)) {
            return false;
        } else {
            SwitchButtonClickedEvent event = (SwitchButtonClickedEvent) object;
            return true;
        }
    }

    public int hashCode() {
        return 1279457609;
    }

    public String toString() {
        return "SwitchButtonClicked";
    }
}
