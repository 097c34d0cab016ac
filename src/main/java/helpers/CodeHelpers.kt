/*
 * Prepares a fragment's argument bundle before reading it: one call both sets the class loader and
 * checks for a key.
 */
package helpers

import android.os.Bundle

/**
 * Helpers the navigation argument classes share when they read a fragment's arguments.
 */
object CodeHelpers {
    /**
     * Sets the bundle's class loader to the one of [argsClass] (so parcelable values can be read)
     * and tells whether [key] is present. [bundleName] names the bundle in error messages.
     */
    @JvmStatic
    fun hasArgument(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean {
        // A null bundle throws IllegalArgumentException naming it, rather than failing later
        // inside containsKey.
        requireNotNull(bundle) { "$bundleName must not be null" }
        // Set before any read, so parcelables in the bundle are rebuilt with the classes the args
        // class can see.
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
