package d6

/** Retrofit interface of the files token service; Retrofit.create builds it in the singleton graph. */
interface TokenSource
