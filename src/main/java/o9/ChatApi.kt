package o9

/** Retrofit interface of the chat service; Retrofit.create builds it in the singleton graph. */
interface ChatApi
