package streamsconfig

/** Retrofit interface of the streams configuration service; Retrofit.create builds it in the singleton graph. */
interface StreamsConfig
