/*
 * A failed Resource that carries only an optional server message, which toString prints.
 */
package resource

import app.core.Resource

/** A failed answer of a use case; [message] is the server's text when it sent one. */
class ResourceError(val message: String? = null) : Resource<Nothing>() {
    override fun toString(): String = "ResourceError(message=$message)"
}
