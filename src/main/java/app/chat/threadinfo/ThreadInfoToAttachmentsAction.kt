/*
 * Navigation action from thread info to the thread attachments screen, carrying the thread id.
 */
package app.chat.threadinfo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.chat.R

data class ThreadInfoToAttachmentsAction(val threadId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_threadInfoFragment_to_messagesThreadAttachmentsFragment
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, holding threadId under the key "threadId";
            // equality and hash depend only on threadId.
            val result = Bundle()
            result.putString("threadId", this.threadId)
            return result
        }
    override fun toString(): String = "ActionThreadInfoFragmentToMessagesThreadAttachmentsFragment(threadId=${this.threadId})"
    override fun hashCode(): Int = this.threadId.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadInfoToAttachmentsAction) return false
        return this.threadId == other.threadId
    }
}
