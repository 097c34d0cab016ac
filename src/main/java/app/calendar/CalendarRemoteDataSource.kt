package app.calendar

/**
 * The remote source of the school calendar. The shared holder classes only keep it as their delegate and call
 * nothing on it, so it has no members yet.
 */
class CalendarRemoteDataSource
