/*
 * Builds short date and time labels in the device's default locale. dayLabel measures the gap in
 * calendar days through daysBetween, which pins both days to noon before subtracting. It falls
 * back to formatDate for anything more than one day away in either direction. A new
 * SimpleDateFormat is built on every call, so no formatter is shared between threads.
 */
package common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The day [date] falls on, seen from today: "Today", "Tomorrow", "Yesterday", or the date itself
 * ("May 1"); "Unknown" when there is no date.
 */
fun dayLabel(date: Date?): String {
    if (date == null) return "Unknown"
    val day = Calendar.getInstance().apply { time = date }
    val today = Calendar.getInstance()
    // Example: today is 10 May at 09:00 and the date is 11 May at 23:30; both are pinned to noon,
    // one day apart, so the label is "Tomorrow".
    val days = daysBetween(today, day)
    // Other gaps show the date, with the year only when it differs from today's year; for example,
    // 3 Jan seen from 20 Dec gives "Jan 3, 2025"-style output.
    return when (days) {
        0 -> "Today"
        1 -> "Tomorrow"
        -1 -> "Yesterday"
        else -> formatDate(date, day.get(Calendar.YEAR) != today.get(Calendar.YEAR))
    }
}

/** [date] as "May 1", or "May 1, 2024" [withYear]; empty when there is no date. */
fun formatDate(date: Date?, withYear: Boolean): String {
    if (date == null) return ""
    val pattern = if (withYear) "MMM d, yyyy" else "MMM d"
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

/** The time of day of [date] ("3:00 PM"); empty when there is no date. */
fun formatTime(date: Date?): String {
    if (date == null) return ""
    return SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
}

/** Whole calendar days from [from]'s day to [to]'s day (negative when [to] is earlier). */
private fun daysBetween(from: Calendar, to: Calendar): Int {
    val start = startOfDay(from)
    val end = startOfDay(to)
    // Rounding instead of truncating absorbs days of 23 or 25 hours; for example, 25h / 24h = 1.04
    // rounds to 1.
    return Math.round((end - start).toDouble() / (24L * 60 * 60 * 1000)).toInt()
}

/**
 * Works on a clone, so the caller's Calendar keeps its time.
 */
private fun startOfDay(calendar: Calendar): Long = (calendar.clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 12) // noon, so a daylight-saving hour does not change the day count
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis
