/*
 * Pairs a piece of text with the language string it is in.
 */
package translation

data class Translation(
    val content: String,
    val language: String,
)
