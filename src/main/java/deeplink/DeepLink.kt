package deeplink

/**
 * A link into a class that a push notification or an intent opened: the class to load and,
 * when the link names a thread, the thread to open first.
 */
abstract class DeepLink(
    /** The class the link opens. */
    @JvmField val classId: String,
    /** The message thread the link names, if any. */
    @JvmField val threadId: String?,
) {
    /** The thread to open before the class loads, or null. */
    fun targetId(): String? = threadId

    /** The class to load. */
    fun pendingDeviceId(): String = classId
}
