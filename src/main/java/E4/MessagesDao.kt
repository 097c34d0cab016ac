package E4

/** Data access for the stored messages. */
interface MessagesDao
