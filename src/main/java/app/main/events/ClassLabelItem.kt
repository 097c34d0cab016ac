/*
 * Holds a class id and a nullable label, and returns both unchanged from the two ClassDestination
 * overrides.
 */
package app.main.events

import navigation.ClassDestination

class ClassLabelItem(
    @JvmField val classId: String,
    @JvmField val label: String?
) : ClassDestination() {
    override fun classIdentifier(): String {
        return classId
    }

    override fun displayTitle(): String? {
        return label
    }
}
