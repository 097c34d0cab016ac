package filters

import androidx.annotation.Keep

/** A filter of a calendar list (a team, a category) that the user can pick. */
@Keep
data class FilterItem(
    val id: String = "",
    val title: String = "",
)
