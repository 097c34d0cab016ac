package models

/** A post's text translated into the user's language, or the original when translation failed. */
data class TranslatedItemDisplayState(
    val postId: String,
    val text: String,
    val language: String = "",
    val isTranslated: Boolean = false,
)

/** The translation shown for the post at [position] of the stream list. */
data class TranslatedItem(val position: Int, val state: TranslatedItemDisplayState)
