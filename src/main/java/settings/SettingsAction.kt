package settings

/** An action the settings screen hands to its view model. */
interface SettingsAction
