package datasource

/** The thread details screen's name for [chatdata.MessagesThreadDataSourceFactory] (one class). */
typealias ThreadInfoDataSourceFactory = chatdata.MessagesThreadDataSourceFactory
