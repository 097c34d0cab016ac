package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** [date] as "Dec 14, 2026 3:05 PM" in [timeZone]. */
fun formatDate(date: Date, timeZone: TimeZone): String =
    SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US).apply { this.timeZone = timeZone }.format(date)
