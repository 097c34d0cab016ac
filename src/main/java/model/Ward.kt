package model

/**
 * A ward: a student whose school life a guardian's account follows. [url] is the ward's picture;
 * [isSelected] marks the ward the app currently shows.
 */
data class Ward(
    val id: String = "",
    val name: String = "",
    val url: String = "",
    val isSelected: Boolean = false,
) {
    /** Up to two capital initials of the name ("Ada Lovelace" gives "AL"), for the avatar. */
    val nameInitials: String
        get() = name.split(' ')
            .filter { it.isNotBlank() }
            .take(2)
            .joinToString("") { it.first().uppercase() }
}
