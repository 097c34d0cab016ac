/*
 * Names the three per-class badge counters, each with its API path key.
 */
package badges

/** The badge counters a class has; [key] is the name the badges API uses for each. */
enum class BadgeType(val key: String) {
    CLASSWORK("classwork"),
    MESSAGES("messages"),
    STREAM("stream"),
}
