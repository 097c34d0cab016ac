/*
 * Stateless MainActivityEvent with one shared instance. equals accepts any
 * TranslationsOnboardingDismissedEvent, hashCode is a fixed constant, and toString returns
 * TranslationsOnboardingDismissed.
 */
package app.main.events;

public final class TranslationsOnboardingDismissedEvent extends MainActivityEvent {

    public static final TranslationsOnboardingDismissedEvent instance = new TranslationsOnboardingDismissedEvent();

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Only the runtime type is compared, since there are no fields; instances made through the
        // implicit public constructor also equal instance.
        if (!(object instanceof TranslationsOnboardingDismissedEvent)) {
            return false;
        }
        TranslationsOnboardingDismissedEvent event = (TranslationsOnboardingDismissedEvent) object;
        return true;
    }

    public int hashCode() {
        return 1222302996;
    }

    public String toString() {
        return "TranslationsOnboardingDismissed";
    }
}
