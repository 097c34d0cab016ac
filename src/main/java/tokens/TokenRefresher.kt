package tokens

/** Retrofit interface of the token refresh service; Retrofit.create builds it in the singleton graph. */
interface TokenRefresher
