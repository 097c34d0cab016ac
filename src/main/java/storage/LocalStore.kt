package storage

/** The app's settings on the device, built under id 13 (the same class as SharedPreferencesManager). */
typealias LocalStore = preferences.SharedPreferencesManager
