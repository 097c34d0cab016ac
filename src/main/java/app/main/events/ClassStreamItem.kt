/*
 * Holds class, stream and title values; the overrides return classId and title, while streamId is
 * readable only as a field.
 */
package app.main.events

import navigation.ClassDestination

class ClassStreamItem(
    @JvmField val classId: String,
    @JvmField val streamId: String,
    @JvmField val title: String?
) : ClassDestination() {
    override fun classIdentifier(): String {
        return classId
    }

    override fun displayTitle(): String? {
        return title
    }
}
