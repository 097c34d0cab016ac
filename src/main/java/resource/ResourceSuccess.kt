package resource

import app.core.Resource

/** A successful answer carrying [data]. */
data class ResourceSuccess<out T>(override val data: T) : Resource<T>() {
    /** The data; the same as [data]. */
    val value: T get() = data
}
