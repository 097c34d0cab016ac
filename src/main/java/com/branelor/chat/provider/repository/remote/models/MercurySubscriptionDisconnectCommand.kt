package com.branelor.chat.provider.repository.remote.models

/**
 * The command sent over a thread-list socket to end the subscription [identifier]; Gson writes it
 * as the socket's JSON message.
 */
data class MercurySubscriptionDisconnectCommand(
    val command: String = "unsubscribe",
    val identifier: String,
)
