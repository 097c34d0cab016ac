package app.auth

/**
 * The rooms base URL wrapped as the graph binds it (id 2): the interceptor that signs requests
 * to the rooms host.
 */
typealias BaseUrl = AuthTokenInterceptor
