package rooms

/** A class screen to open: its title and which screen it is. */
data class ClassInfo(
    val name: String,
    val type: ClassType,
)
