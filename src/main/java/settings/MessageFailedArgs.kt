/*
 * Converts the time zone list's navigation argument to and from a Bundle under the key "data".
 */
package settings

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the time zone list, as Safe Args would generate them: [data] is the user's current
 * time zone, which the list scrolls to; null when not given.
 */
data class MessageFailedArgs(val data: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString(DATA, data) }

    companion object {
        const val DATA = "data"

        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageFailedArgs {
            bundle.classLoader = MessageFailedArgs::class.java.classLoader
            // An absent key and a key that holds null both give null data.
            return MessageFailedArgs(if (bundle.containsKey(DATA)) bundle.getString(DATA) else null)
        }
    }
}
