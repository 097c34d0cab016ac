package model

import java.util.Locale

/**
 * The signed-in user as read from the session token: [email], [avatar] URL, rooms [role], the
 * school client [id], whether the terms of use still wait for acceptance ([needsTerms]) and the
 * user's [locale]. The default instance is the signed-out user.
 */
data class User(
    val email: String = "",
    val avatar: String = "",
    val role: String = "",
    val id: Int = 0,
    val needsTerms: Boolean = false,
    val locale: Locale = Locale.getDefault(),
) {
    /** The language the user chose for the app; the same as [locale]. */
    val preferredLocale: Locale
        get() = locale

    /** Whether a session token has been read for this user. */
    val isLoggedIn: Boolean
        get() = email.isNotEmpty()

    /** Whether a session token has been read for this user. */
    fun isSignedIn(): Boolean = isLoggedIn

    /**
     * Whether the user may only look at a class's work: a signed-in user whose rooms role is not
     * "student" (a guardian or staff member) cannot attach files to an assignment.
     */
    fun isReadOnly(): Boolean = role.isNotEmpty() && role != "student"

    /** Whether the user's session is kept on the device: a signed-in user's is. */
    val isSaved: Boolean
        get() = isLoggedIn

    /**
     * Whether the assignment screens show this user notices instead of asking before handing work
     * in: a read-only user (see [isReadOnly]) hands nothing in.
     */
    fun shouldShowAlerts(): Boolean = isReadOnly()
}
