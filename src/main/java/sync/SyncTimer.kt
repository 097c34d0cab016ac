package sync

/** Id 34 of the singleton graph: the chat DAO. */
typealias SyncTimer = E4.ChatDao
