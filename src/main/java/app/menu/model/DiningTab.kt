/*
 * Enumerates media section kinds only; class screens are not part of it.
 */
package app.menu.model

/** The kinds of section a school's media menu can hold; UNKNOWN for any kind the app lacks. */
enum class DiningTab {
    HOME,
    LIVE_FEED,
    NEWS,
    COMBINED_FEED,
    EVENTS,
    ATHLETICS,
    STAFF,
    DINING,
    NOTIFICATIONS,
    DOCUMENTS,
    SETTINGS,
    PAGES,
    FORMS,
    FORMS_V2,
    FORMS_V2_DETAIL,
    SOCIAL_MEDIA,
    UNKNOWN,
}
