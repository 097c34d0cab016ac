/*
 * Builds the thread info screen's navigation arguments from a Bundle. fromBundle fails with
 * IllegalArgumentException in two distinct cases: the RefreshUtils.hasArgument check for threadId
 * fails, or the key is present but holds null.
 */
package app.chat.threadinfo

import android.os.Bundle
import androidx.navigation.NavArgs
import helpers.RefreshUtils

data class ThreadInfoFragmentArgs(val threadId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadInfoFragmentArgs {
            // Validate presence of bundle keys before access
            if (!RefreshUtils.hasArgument(bundle, "bundle", ThreadInfoFragmentArgs::class.java, "threadId")) {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }

            val value = bundle.getString("threadId")
                ?: throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")

            return ThreadInfoFragmentArgs(value)
        }
    }
}
