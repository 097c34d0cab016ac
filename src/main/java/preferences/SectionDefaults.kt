/*
 * Names the fallback section id and compares ids against it.
 */
package preferences

/** The section the sections picker ticks when the user has ticked none: the school's home. */
object SectionDefaults {
    const val DEFAULT_SECTION_ID = "home"

    /** Whether the section [id] is the default one. */
    fun isDefault(id: String): Boolean = id.equals(DEFAULT_SECTION_ID, ignoreCase = true)
}
