package schoolapp

import preferences.SharedPreferencesManager

/** The school's app settings, kept in the shared preferences. */
class SchoolAppRepository(@JvmField val preferences: SharedPreferencesManager)
