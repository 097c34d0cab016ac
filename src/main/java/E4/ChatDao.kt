package E4

/** Data access for the stored chats. */
interface ChatDao
