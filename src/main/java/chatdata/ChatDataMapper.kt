package chatdata

/** The thread details screen's name for [app.chat.thread.ThreadMappers] (one class). */
typealias ChatDataMapper = app.chat.thread.ThreadMappers
