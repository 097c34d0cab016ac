package messaging

import o9.ChatApi
import o9.ChatMapper

/** Sends and receives chat messages through the chat service. */
class MessageQueue(@JvmField val chatApi: ChatApi, @JvmField val chatMapper: ChatMapper)
