package app.resources

import android.content.Context

class ResourceStrings(private val context: Context) {
    /**
     * Resolves a fixed string resource through the held Context.
     */
    fun getDefaultLabel(): String {
        return context.getString(2132017950)
    }
}
