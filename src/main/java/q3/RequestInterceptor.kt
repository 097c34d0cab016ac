package q3

/** The rooms request interceptor, as the singleton graph names it. */
typealias RequestInterceptor = app.network.interceptors.RoomsRequestInterceptor
