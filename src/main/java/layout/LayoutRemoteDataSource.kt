package layout

/**
 * The remote source of screen layouts. The shared holder classes only keep it as their delegate and call
 * nothing on it, so it has no members yet.
 */
class LayoutRemoteDataSource
