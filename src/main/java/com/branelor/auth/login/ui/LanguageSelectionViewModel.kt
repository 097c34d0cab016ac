/*
 * Backs the language screen. initialize launches LoadLanguagesTask and returns a starting state
 * right away. handleAction turns each known action into a coroutine task that receives this model.
 * The constructor parameters are kept in public fields next to those tasks.
 */
package com.branelor.auth.login.ui

import collections.EmptyItems
import base.EventStateViewModel as BaseViewModel
import base.DispatcherProvider
import base.Mapper
import coroutines.CoroutineHelpers
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatch.DispatcherSet
import javax.inject.Inject
import localization.CurrentLocaleSource
import localization.GetCurrentLocale
import localization.SupportedLocalesSource
import locales.GetSupportedLocales
import app.login.LanguageAction
import login.LanguageFlagAction
import login.LanguageFlagTask
import app.login.LanguageList
import app.login.LanguageSelectionState
import login.LoadLanguagesTask
import login.SelectLanguageAction
import login.SelectLanguageTask
import app.auth.AuthRepository
import scopes.ViewModelScopes
import settings.SetPreferredLanguage

@HiltViewModel
class LanguageSelectionViewModel @Inject constructor(
    mapper: Mapper,
    dispatchers: DispatcherProvider,
    getSupportedLocales: GetSupportedLocales,
    getCurrentLocale: GetCurrentLocale,
    setPreferredLanguage: SetPreferredLanguage,
    authRepository: AuthRepository,
) : BaseViewModel<LanguageSelectionState, LanguageAction, LanguageList>() {
    @JvmField
    val languageMapper: Mapper = mapper

    @JvmField
    val dispatchers: DispatcherProvider = dispatchers

    @JvmField
    val supportedLocales: SupportedLocalesSource = getSupportedLocales

    @JvmField
    val currentLocale: CurrentLocaleSource = getCurrentLocale

    @JvmField
    val preferredLanguage: SetPreferredLanguage = setPreferredLanguage

    @JvmField
    val authRepository: AuthRepository = authRepository

    /**
     * Returns a state built from true, null and an empty LanguageList while LoadLanguagesTask runs
     * on DispatcherSet.background, so the screen has a state before any language arrives.
     */
    override fun initialize(): LanguageSelectionState {

        val scope = ViewModelScopes.scopeOf(this)
        CoroutineHelpers.launch(scope, DispatcherSet.background, null, LoadLanguagesTask(this, null), 2)

        return LanguageSelectionState(true, null, LanguageList(EmptyItems.INSTANCE))
    }

    override fun handleAction(action: LanguageAction) {
        // Actions of any other type match no branch and are silently ignored.
        when (action) {
            is SelectLanguageAction -> {
                val language = action.language
                // Unlike the flag branch, this launch passes no DispatcherSet.background, only
                // nulls.
                CoroutineHelpers.launch(
                    ViewModelScopes.scopeOf(this), null, null, SelectLanguageTask(this, language, null), 3
                )
            }

            is LanguageFlagAction -> {
                val enabled = action.enabled
                val scope = ViewModelScopes.scopeOf(this)
                CoroutineHelpers.launch(scope, DispatcherSet.background, null, LanguageFlagTask(this, enabled, null), 2)
            }
        }
    }
}
