/*
 * The page tokens let a caller fetch the next or previous page. Every field is nullable, because
 * any of them may be missing from the JSON.
 */
package com.branelor.chat.provider.repository.remote.models

/** One page of chat threads as the messages API returns it. */
data class ChatListDTO(
    val chatThreads: List<ChatThreadDTO>? = null,
    val nextPageToken: String? = null,
    val previousPageToken: String? = null,
    val pageInfo: PageInfoDTO? = null,
)

data class PageInfoDTO(
    val totalItems: Long? = null,
    val totalPages: Long? = null,
)
