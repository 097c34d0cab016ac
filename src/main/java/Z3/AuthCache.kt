package Z3

/** The auth mapper, as the singleton graph names it. */
typealias AuthCache = mappers.AuthMapper
