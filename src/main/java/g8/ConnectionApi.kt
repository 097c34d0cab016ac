package g8

/** Retrofit interface of the connections service; Retrofit.create builds it in the singleton graph. */
interface ConnectionApi
