package preferences

/** Id 75 of the singleton graph: the user repository. */
typealias SettingsRef = s8.UserRepository
