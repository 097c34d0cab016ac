package data

import androidx.annotation.Keep

/** The dining section's disclaimer: a link to its page and the link's title. */
@Keep
data class DiningLink(
    val link: String = "",
    val title: String = "",
)
