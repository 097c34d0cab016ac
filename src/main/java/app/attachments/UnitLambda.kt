/*
 * No-op callbacks for a link, a string or a list.
 */
package app.attachments

val IGNORE_OBJECT: (LinkAttachment) -> Unit = {}
val IGNORE_STRING: (String) -> Unit = {}
val IGNORE_LIST: (List<*>) -> Unit = {}
