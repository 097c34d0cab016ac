package localization

import app.locale.LocaleProvider

/** The language the app runs in now. */
interface CurrentLocaleSource : LocaleProvider
