/*
 * Tells which of the two menus a navigation entry came from.
 */
package app.main.events

/** The menu a [MainSection] belongs to: a class's rooms or the school's media sections. */
enum class SectionKind {
    ROOMS,
    MEDIA,
}
