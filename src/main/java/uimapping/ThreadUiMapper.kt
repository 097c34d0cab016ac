package uimapping

/** The thread details screen's name for [app.chat.thread.ThreadMappers] (one class). */
typealias ThreadUiMapper = app.chat.thread.ThreadMappers
