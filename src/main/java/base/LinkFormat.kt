package base

/**
 * [link] as a web address that can be opened: trimmed, and given "https://" when it names no
 * scheme ("school.org/staff" gives "https://school.org/staff"); empty when [link] is null or blank.
 */
fun formatLink(link: String?): String {
    val trimmed = link?.trim().orEmpty()
    if (trimmed.isEmpty()) return ""
    return if (trimmed.contains("://")) trimmed else "https://$trimmed"
}
