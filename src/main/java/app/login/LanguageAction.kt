package app.login

/** What the language picker asks its view model to do (login.SelectLanguageAction, login.LanguageFlagAction). */
interface LanguageAction
