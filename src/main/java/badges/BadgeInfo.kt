package badges

/** The number shown on a badge. */
data class BadgeInfo(val count: Int)
