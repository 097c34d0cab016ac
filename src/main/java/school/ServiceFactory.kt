package school

import connection.ConnectionRef

/** Starts the work that follows the current school and connection. */
class ServiceFactory(@JvmField val currentSchool: CurrentSchoolUseCase, @JvmField val connection: ConnectionRef)
