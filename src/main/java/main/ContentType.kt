/*
 * Each value lists the content_type strings that map to it.
 */
package main

/**
 * What a push notification opens, by its "content_type" value: a message thread, classwork or a
 * class stream (announcement).
 */
enum class ContentType(val types: List<String>) {
    /**
     * Several strings per value let different names lead to the same destination.
     */
    MESSAGES(listOf("message", "chat_message", "thread")),
    CLASSWORK(listOf("classwork", "assignment")),
    STREAMS(listOf("stream", "announcement")),
}
