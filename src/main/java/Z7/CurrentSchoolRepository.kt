package Z7

import connection.ConnectionRef
import kotlinx.coroutines.CoroutineScope
import q3.SectionsRequestInterceptor
import school.CurrentSchoolUseCase

/** Follows the current school and section for the rooms requests. */
class CurrentSchoolRepository(
    @JvmField val currentSchool: CurrentSchoolUseCase,
    @JvmField val connection: ConnectionRef,
    @JvmField val scope: CoroutineScope,
    @JvmField val sectionsInterceptor: SectionsRequestInterceptor
)
