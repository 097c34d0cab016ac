/*
 * Describes a navigation move from the message thread to its info screen, passing the thread id
 * under the "threadId" key.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.chat.R

data class ActionToThreadInfo(val threadId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_message_thread_fragment_to_messages_threadInfoFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments.
            val result = Bundle()
            result.putString("threadId", this.threadId)
            return result
        }

    override fun toString(): String =
        "ActionMessageThreadFragmentToMessagesThreadInfoFragment(threadId=$threadId)"
}
