package app.login

import com.branelor.auth.login.ui.adapters.CountryCode
import java.util.Locale

// Default callbacks that ignore the selected value.
internal val countrySelectionLambda: (CountryCode) -> Unit = { _ -> }

/**
 * Do-nothing default used when no locale handler is given.
 */
internal val localeSelectionLambda: (Locale) -> Unit = {}
