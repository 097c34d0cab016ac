package classes

import rooms.ClassType

/** A change of the class screen to open: the class ([classId]) and which of its screens ([type]). */
data class ClassUpdate(
    val classId: String,
    val type: ClassType,
)
