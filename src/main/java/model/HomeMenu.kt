package model

/** One day's dining menu on a section's home screen. */
data class HomeMenu(
    val breakfast: String,
    val lunch: String,
    val dinner: String,
)
