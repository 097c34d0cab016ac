package com.branelor.chat.ui.models

import java.io.Serializable

/**
 * A chat thread as the screens show it: its [id], the people in it ([members]), the [title] made
 * of their names, the last message and when it came ([lastMessageAt], epoch millis), the thread's
 * own [name], whether it is read and muted, when the user last read it ([lastMessageReadAt]) and
 * whether its messages are translated for the user ([translateMessages]), its [threadType]
 * (such as THREAD_TYPE_BROADCAST) and whether more than two people are in it ([isGroupChat]).
 * Serializable so it
 * travels in navigation arguments.
 */
data class ThreadUI(
    val id: String,
    val members: List<Any> = emptyList(),
    val title: String = "",
    val lastMessage: String = "",
    val lastMessageAt: Long = 0L,
    val name: String = "",
    val isRead: Boolean = true,
    val isMuted: Boolean = false,
    val lastMessageReadAt: Long = 0L,
    val translateMessages: Boolean = false,
    val threadType: String = "",
    val isGroupChat: Boolean = members.size > 2,
) : Serializable
