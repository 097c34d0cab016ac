package filters

/** One choice of a filter list, such as a school: the [name] shown and the [id] it selects. */
data class CustomFilter(
    val name: String,
    val id: Long,
)
