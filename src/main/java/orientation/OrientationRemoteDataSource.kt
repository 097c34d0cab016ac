package orientation

/**
 * The remote source of orientation material. The shared holder classes only keep it as their delegate and call
 * nothing on it, so it has no members yet.
 */
class OrientationRemoteDataSource
