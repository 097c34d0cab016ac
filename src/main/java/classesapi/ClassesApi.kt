package classesapi

/** Retrofit interface of the classes service; Retrofit.create builds it in the singleton graph. */
interface ClassesApi
