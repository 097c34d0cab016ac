package behaviorusecase

import app.core.Resource
import behaviordata.BehaviorRepository
import behaviorui.BehaviorItemUI

/** Sends [text] as a message about the note [item] to its teacher. */
class SendNoteAsMessageUseCase(private val repository: BehaviorRepository) {

    suspend operator fun invoke(item: BehaviorItemUI, text: String): Resource<Unit> =
        repository.sendNoteMessage(item.id, text)
}
