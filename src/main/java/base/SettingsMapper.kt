package base

/**
 * Maps the classes repository's state and push notifications to what the main screen shows.
 */
interface SettingsMapper : Mapper
