package model

import androidx.annotation.Keep

/** The dining section's disclaimer as its button shows it: the page it opens and its title. */
@Keep
data class DiningMenuItem(
    val link: String,
    val title: String,
)
