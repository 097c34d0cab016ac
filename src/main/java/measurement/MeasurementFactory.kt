/*
 * Answers the locale request with the JVM default locale's language code, read again on each call,
 * e.g. "en" for en_US.
 */
package measurement

import app.analytics.Dispatcher
import app.locale.AppLocale
import app.locale.LocaleProvider
import com.google.android.gms.internal.measurement.k1_2
import java.util.Locale

/** Gives the language the app runs in (the device's language). */
class MeasurementFactory(@JvmField val dispatcher: Dispatcher, @JvmField val client: k1_2) : LocaleProvider {
    override suspend fun invoke(): AppLocale = AppLocale(Locale.getDefault().language)
}
