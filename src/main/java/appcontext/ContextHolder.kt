/*
 * Keeps a Context and offers its application context.
 */
package appcontext

import android.content.Context

/** Holds the Context the singleton graph was created with. */
class ContextHolder(@JvmField val context: Context) {
    /**
     * Falls back to the held context when its applicationContext is null.
     */
    val applicationContext: Context
        get() = context.applicationContext ?: context
}
