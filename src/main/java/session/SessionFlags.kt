package session

/** One of the school's features, on or off. */
data class FeatureFlag(val isEnabled: Boolean = false)

/**
 * The features the school's subscription includes that decide how the main screen starts: rooms
 * sign-in ([login]) and class sync ([sync]).
 */
data class SessionFlags(
    val login: FeatureFlag = FeatureFlag(),
    val sync: FeatureFlag = FeatureFlag(),
)
