/*
 * Holds class, thread and title values; the overrides return classId and title, while threadId is
 * readable only as a field.
 */
package app.main.events

import navigation.ClassDestination

class ClassThreadItem(
    @JvmField val classId: String,
    @JvmField val threadId: String,
    @JvmField val title: String?
) : ClassDestination() {
    override fun classIdentifier(): String {
        return classId
    }

    override fun displayTitle(): String? {
        return title
    }
}
