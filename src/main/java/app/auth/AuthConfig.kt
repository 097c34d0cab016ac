package app.auth

/** The auth service API, as the singleton graph names it. */
typealias AuthConfig = api.AuthApi
