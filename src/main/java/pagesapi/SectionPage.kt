package pagesapi

import androidx.annotation.Keep

/** The content of a media section of type "pages". */
@Keep
data class SectionPage(
    val id: Long = 0L,
    val title: String = "",
    val content: String = "",
)
