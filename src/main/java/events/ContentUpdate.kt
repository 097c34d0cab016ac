package events

/** New content of a media [section]: its [items] as that section's screen lists them. */
data class ContentUpdate(
    val section: ContentSection,
    val items: List<Any>,
)
