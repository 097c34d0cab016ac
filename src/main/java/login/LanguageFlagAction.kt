package login

import app.login.LanguageAction

/** Sets whether the user has made their language choice ([enabled]). */
data class LanguageFlagAction(val enabled: Boolean) : LanguageAction
