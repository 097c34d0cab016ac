/*
 * Holds one scheduled athletics event: teams and scores, title, address, time, coordinates kept as
 * strings, two layout flags, and its score lines.
 */
package app.athletics

import java.time.ZonedDateTime

data class AthleticsScoreSchedule(
    val id: Long?,
    val awayScore: String?,
    val awayTeam: String?,
    val homeScore: String?,
    val homeTeam: String?,
    val title: String?,
    val address: String?,
    val dateTime: ZonedDateTime?,
    val latitude: String?,
    val longitude: String?,
    val isVersus: Boolean,
    val multiLine: Boolean,
    val scoreLines: List<AthleticsScoreLine>
)
