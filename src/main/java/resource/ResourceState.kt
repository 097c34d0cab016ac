/*
 * Marks a paged list's load state with a sentinel string or the error that stopped the load.
 */
package resource

/**
 * The loading state of a paged list: [content] is [LOADING], [LOADED] or the error that stopped
 * the load.
 */
data class ResourceState(val content: Any) {
    /**
     * Equality is by value, so any content equal to the string "loading" also counts as loading.
     */
    val isLoading: Boolean get() = content == LOADING_MARK
    /**
     * Both LOADING and LOADED give null here.
     */
    val error: Throwable? get() = content as? Throwable

    companion object {
        private const val LOADING_MARK = "loading"
        private const val LOADED_MARK = "loaded"
        val LOADING = ResourceState(LOADING_MARK)
        val LOADED = ResourceState(LOADED_MARK)
    }
}
