package streamsapi

/** Retrofit interface of the streams service; Retrofit.create builds it in the singleton graph. */
interface StreamsApi
