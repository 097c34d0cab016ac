package x8

/** Retrofit interface of the users service; Retrofit.create builds it in the singleton graph. */
interface UserApi
