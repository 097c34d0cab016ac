package events

import androidx.annotation.Keep

/** A dining location the dining menus can be filtered by. */
@Keep
data class DiningLocation(
    val id: Long,
    val name: String = "",
)
