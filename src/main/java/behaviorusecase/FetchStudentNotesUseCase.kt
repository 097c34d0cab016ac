package behaviorusecase

import app.core.Resource
import behaviordata.BehaviorRepository
import behaviorui.BehaviorItemUI

/** Loads the selected class's behavior rows; the repository keeps them for the screens. */
class FetchStudentNotesUseCase(private val repository: BehaviorRepository) {

    suspend operator fun invoke(): Resource<List<BehaviorItemUI>> = repository.fetchNotes()
}
