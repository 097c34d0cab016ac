/*
 * Event carrying the thread to load; equality and hash use only threadId, so two loads of the same
 * thread compare equal.
 */
package app.chat.threadinfo

data class ScreenLoaded(val threadId: String) : ThreadInfoEvent {
    override fun toString(): String = "ScreenLoaded(threadId=${this.threadId})"
    override fun hashCode(): Int = this.threadId.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenLoaded) return false
        if (this.threadId != other.threadId) return false
        return true
    }
}
