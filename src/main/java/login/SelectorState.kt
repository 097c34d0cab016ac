/*
 * INITIAL is the only value, so every selector state equals it.
 */
package login

/** Where the country code selector stands: [INITIAL] until the user has picked a country. */
enum class SelectorState {
    INITIAL,
}
