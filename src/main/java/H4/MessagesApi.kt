package H4

/** Retrofit interface of the messages service; Retrofit.create builds it in the singleton graph. */
interface MessagesApi
