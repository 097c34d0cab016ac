package badges

/** How many unseen items of one [type] a class ([classId]) has. */
data class BadgeCount(
    val count: Int,
    val classId: String,
    val type: BadgeType,
)
