/*
 * One helper that turns API text into a ZonedDateTime, giving null instead of throwing when the
 * text is not ISO date-time text with an offset or zone.
 */
package dates

import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

/** Date parsing for values the API sends as text. */
object DateUtils {
    /**
     * Parses an ISO-8601 date-time with an offset or zone, such as "2024-05-01T08:30:00-05:00";
     * text in any other shape gives null.
     */
    @JvmStatic
    fun parseZonedDateTime(text: String): ZonedDateTime? =
        try {
            ZonedDateTime.parse(text)
        } catch (e: DateTimeParseException) {
            null
        }
}
