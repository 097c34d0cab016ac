package Z8

/** Retrofit interface of the analytics service; Retrofit.create builds it in the singleton graph. */
interface AnalyticsApi
