/*
 * Defines the display state of a post's text as an interface. A factory function named like the
 * interface returns a private data-class implementation, so callers can build states only through
 * that function. TranslatedItem pairs such a state with its position in the list.
 */
package models

/**
 * A post's text as the stream shows it: translated into the user's language ([isTranslated]), or
 * the original. Stream list items are such states; [TranslatedItemDisplayState] (the function)
 * makes one for a translation that came back from the server.
 */
interface TranslatedItemDisplayState {
    val postId: String
    val title: String
    val text: String
    val language: String
    val isTranslated: Boolean
}

/** A post's [title] and [text] in [language]; [isTranslated] when the server translated it. */
fun TranslatedItemDisplayState(
    postId: String,
    text: String,
    language: String = "",
    isTranslated: Boolean = false,
    title: String = "",
): TranslatedItemDisplayState = TranslatedText(postId, title, text, language, isTranslated)

/**
 * Takes title second, while the factory takes it last with a default; being a data class, two
 * states built from the same five values are equal and hash alike.
 */
private data class TranslatedText(
    override val postId: String,
    override val title: String,
    override val text: String,
    override val language: String,
    override val isTranslated: Boolean,
) : TranslatedItemDisplayState

/** The translation shown for the post at [position] of the stream list. */
data class TranslatedItem(val position: Int, val state: TranslatedItemDisplayState)
