package chat

import translation.ThreadSelection

/** One page of the messages list, with the tokens of the pages around it. */
data class ThreadPage(
    val threadsList: List<ThreadSelection>,
    val nextPageToken: String,
    val previousPageToken: String,
    val totalItems: Int,
    val totalPages: Int,
)
