package app.account

import services.Service

/**
 * The signed-in user as the account service describes them: [id] is the user's urn, [role] the
 * rooms role ("student", "guardian", "staff"), [timeZone] an IANA name, [services] what they are
 * subscribed to.
 */
data class UserProfile(
    val id: String = "",
    val name: String = "",
    val email: String = "",
    val role: String = "",
    val timeZone: String = "",
    val services: List<Service> = emptyList(),
    val profilePictureUrl: String = "",
) {
    /** The user's id; the same as [id]. */
    val userId: String
        get() = id

    /** Up to two capital initials of the name, for the avatar shown without a picture. */
    val nameInitials: String
        get() = name.split(' ')
            .filter { it.isNotBlank() }
            .take(2)
            .joinToString("") { it.first().uppercase() }

    /** Whether the user is a student (the ward list is shown to students). */
    fun isStudent(): Boolean = role == "student"
}
