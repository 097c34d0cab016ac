package j4

/** Retrofit interface of the feature flags service; Retrofit.create builds it in the singleton graph. */
interface FlagsApi
