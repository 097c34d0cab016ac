package app.lookup

/**
 * The remote source of lookup lists. The shared holder classes only keep it as their delegate and call
 * nothing on it, so it has no members yet.
 */
class LookupRemoteDataSource
