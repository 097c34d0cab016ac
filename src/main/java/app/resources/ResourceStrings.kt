package app.resources

import android.content.Context

class ResourceStrings(val context: Context) {
    /**
     * Resolves a fixed string resource through the held Context.
     */
    fun getSchoolsLabel(): String {
        return context.getString(2132017950)
    }
}
