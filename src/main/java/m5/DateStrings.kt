/*
 * Extension helpers that parse an ISO-8601 instant and pass the result to common's date and time
 * formatters.
 */
package m5

import java.time.Instant
import java.util.Date

/** This ISO-8601 time ("2026-12-18T15:00:00Z") as a date ("Dec 18" or, [withYear], "Dec 18, 2026"); empty when it isn't one. */
fun String.formatDate(withYear: Boolean): String = common.formatDate(toDate(), withYear)

/** This ISO-8601 time as a time of day ("3:00 PM"); empty when it isn't one. */
fun String.formatTime(): String = common.formatTime(toDate())

/**
 * Instant.parse needs a full instant with time and zone; a bare date or any other parse failure
 * gives null.
 */
private fun String.toDate(): Date? = runCatching { Date.from(Instant.parse(this)) }.getOrNull()
