package q3

/** The sections request interceptor, as the singleton graph names it. */
typealias SectionsRequestInterceptor = app.network.interceptors.LoggerRef
