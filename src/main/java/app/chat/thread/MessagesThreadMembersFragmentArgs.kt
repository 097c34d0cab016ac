/*
 * Holds the navigation argument for the thread-members screen and rebuilds it from a Bundle, which
 * must carry a non-null threadId string.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavArgs

public data class MessagesThreadMembersFragmentArgs(
    public val threadId: String,
) : NavArgs {

    override fun toString(): String = "MessagesThreadMembersFragmentArgs(threadId=$threadId)"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MessagesThreadMembersFragmentArgs {
            // Values are read with this class's loader rather than the bundle's default one.
            bundle.classLoader = MessagesThreadMembersFragmentArgs::class.java.classLoader
            val __threadId : String?
            if (bundle.containsKey("threadId")) {
                __threadId = bundle.getString("threadId")
                if (__threadId == null) {
                    throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            return MessagesThreadMembersFragmentArgs(threadId = __threadId)
        }
    }
}
