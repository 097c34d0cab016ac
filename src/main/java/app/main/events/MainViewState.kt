/*
 * Holds the main screen's whole state as one immutable value, which updates replace with a copy.
 * requiresLogin, isReady, menuType and selectedTab store nothing and only read isLoggedIn,
 * hasSession and viewMode, so they can never disagree with those fields.
 */
package app.main.events

import java.util.Locale
import navigation.MenuType

/**
 * What the main screen shows: whether the school's subscription has sign-in and class sync on
 * ([isLoggedIn] and [isSyncing], its login and sync features), whether the session has been set
 * up, which menu is shown, the user's and the device's languages, whether the translations prompt
 * is up, and the navigation entries waiting to be opened ([sections]).
 */
data class MainViewState(
    val isLoggedIn: Boolean,
    val isSyncing: Boolean,
    val hasSession: Boolean,
    val viewMode: MenuType,
    val currentLanguage: Locale?,
    val deviceLanguage: Locale,
    val showTranslations: Boolean,
    @JvmField val sections: List<MainSection>,
    val isSwitchHidden: Boolean = false,
    val userRole: String = "",
    val isChildrenResistedAccount: Boolean = false,
) {
    /** Whether a signed-out user is to sign in: the subscription's login feature is on. */
    val requiresLogin: Boolean get() = isLoggedIn

    /** Whether the session has been set up, so the screen can act on the state. */
    val isReady: Boolean get() = hasSession

    /** The menu shown; the same as [viewMode]. */
    val menuType: MenuType get() = viewMode

    /** The menu shown; the same as [viewMode]. */
    val selectedTab: MenuType get() = viewMode

    /**
     * A null viewMode or sections keeps the state's value whatever the mask says, and bit 6 (64)
     * selects nothing. Mask 127 (bits 0 to 6) keeps all six flags and values and takes only the
     * new sections, so the false and null arguments passed with it are ignored. Mask 0 with
     * non-null arguments replaces all seven fields.
     */
    companion object {
        /**
         * A copy for Java callers: bit i of [mask] (0 to 5) keeps the state's own value for the
         * i-th argument (isLoggedIn, isSyncing, hasSession, viewMode, currentLanguage,
         * showTranslations); bit 7 keeps its sections. The device language and the later fields
         * are always kept.
         */
        @JvmStatic
        fun copy(
            state: MainViewState,
            isLoggedIn: Boolean,
            isSyncing: Boolean,
            hasSession: Boolean,
            viewMode: MenuType?,
            currentLanguage: Locale?,
            showTranslations: Boolean,
            sections: List<MainSection>?,
            mask: Int,
        ): MainViewState = state.copy(
            isLoggedIn = if (mask and 1 != 0) state.isLoggedIn else isLoggedIn,
            isSyncing = if (mask and 2 != 0) state.isSyncing else isSyncing,
            hasSession = if (mask and 4 != 0) state.hasSession else hasSession,
            viewMode = if (mask and 8 != 0 || viewMode == null) state.viewMode else viewMode,
            currentLanguage = if (mask and 16 != 0) state.currentLanguage else currentLanguage,
            showTranslations = if (mask and 32 != 0) state.showTranslations else showTranslations,
            sections = if (mask and 128 != 0 || sections == null) state.sections else sections,
        )
    }
}
