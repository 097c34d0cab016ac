/*
 * Reads localized UI text from Android string resources through the held Context.
 */
package app.resources

import android.content.Context
import com.branelor.app.R

class ResourceStrings(val context: Context) {
    fun getSchoolsLabel(): String {
        return context.getString(R.string.schools_menu_schools_label)
    }
}
