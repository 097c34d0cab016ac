/*
 * Validates typed phone numbers by character set and digit count.
 */
package validation

/** Checks on phone numbers that the user types. */
object PhoneNumbers {
    /**
     * Checks characters only: "+-" passes it but has no digits, so isValid still fails.
     */
    private val allowed = Regex("^\\+?[0-9 ().-]+$")

    /**
     * Whether [number] is set and looks like a phone number: digits with an optional leading "+"
     * and spaces, dots, dashes or parentheses between them, 4 to 15 digits in all.
     */
    fun isValid(number: String?): Boolean =
        !number.isNullOrBlank() && allowed.matches(number.trim()) && number.count { it.isDigit() } in 4..15
}
