/*
 * Enumerates every screen the main navigation graph can open and maps each one to its fragment
 * destination. Code that holds only a kind can therefore navigate without knowing the graph.
 */
package app.main.events

import com.branelor.app.R

/**
 * The kind of screen a [MainSection] opens: the class (rooms) screens and the school's media
 * sections. UNKNOWN is a media section the app has no screen for.
 */
enum class MessageFlagRemoveEvent {
    MESSAGES,
    CLASSWORK,
    MATERIALS,
    STREAMS,
    CLASS_INFO,
    LOGIN,
    BEHAVIOR,
    FORMS_ROOMS,
    /**
     * From here on the names and their order match DiningTab's constants, but the ordinals are
     * eight higher here: NEWS is 10 in this enum and 2 in DiningTab.
     */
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
    UNKNOWN;

    /** The main navigation graph's destination for this screen (the dashboard when it has none). */
    val routeId: Int
        get() = when (this) {
            // The when is an exhaustive expression over the enum, so adding a constant without a
            // branch here fails to compile.
            MESSAGES -> R.id.messagesFragment
            CLASSWORK -> R.id.classworkFragment
            MATERIALS -> R.id.materialsFragment
            STREAMS -> R.id.streamsFragment
            CLASS_INFO -> R.id.classInfoFragment
            LOGIN -> R.id.roomsLoginFragment
            BEHAVIOR -> R.id.behaviorFragment
            FORMS_ROOMS -> R.id.roomsFormsFragment
            HOME -> R.id.homeFragment
            LIVE_FEED -> R.id.liveFeedFragment
            NEWS -> R.id.newsFragment
            COMBINED_FEED -> R.id.combinedFeedFragment
            EVENTS -> R.id.eventsFragment
            ATHLETICS -> R.id.athleticsFragment
            STAFF -> R.id.staffFragment
            DINING -> R.id.diningFragment
            NOTIFICATIONS -> R.id.notificationsFragment
            DOCUMENTS -> R.id.documentsFragment
            SETTINGS -> R.id.settingsFragment
            PAGES -> R.id.pagesFragment
            // The three form kinds share one destination, so navigating by id alone cannot tell
            // them apart.
            FORMS, FORMS_V2, FORMS_V2_DETAIL -> R.id.formsFragment
            SOCIAL_MEDIA, UNKNOWN -> R.id.dashboardFragment
        }

    /** The destination that opens this screen; the same as [routeId]. */
    val id: Int
        get() = routeId
}
