package assignments

/**
 * The remote source of assignments. The shared holder classes only keep it as their delegate and call
 * nothing on it, so it has no members yet.
 */
class AssignmentsRemoteDataSource
