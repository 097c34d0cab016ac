/*
 * Exposes the classes repository's class-state flow without mapping it; every call returns the
 * same property.
 */
package currentclass

import classes.ClassesRepository
import kotlinx.coroutines.flow.Flow
import models.ClassSelection
import result.ResultHolder

/** The selected class, as the classes repository holds it. */
class CurrentClassUseCase(private val classesRepository: ClassesRepository) {
    operator fun invoke(): Flow<ResultHolder<ClassSelection>> = classesRepository.classState
}
