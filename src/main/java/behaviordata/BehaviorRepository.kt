package behaviordata

import app.core.Resource
import behaviorui.BehaviorItemUI
import classes.ClassesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import resource.ResourceSuccess
import resource.apiResource
import resource.apiUnitResource

/**
 * The selected class's behavior data: each fetch keeps its rows in a flow ([rewards], [notes],
 * [overview]) for the screens, and returns the outcome.
 */
class BehaviorRepository(
    private val api: BehaviorApi,
    private val classesRepository: ClassesRepository,
) {
    private val rewardsState = MutableStateFlow<List<BehaviorItemUI>>(emptyList())
    private val notesState = MutableStateFlow<List<BehaviorItemUI>>(emptyList())
    private val overviewState = MutableStateFlow<List<BehaviorItemUI>>(emptyList())

    val rewards: StateFlow<List<BehaviorItemUI>> = rewardsState
    val notes: StateFlow<List<BehaviorItemUI>> = notesState
    val overview: StateFlow<List<BehaviorItemUI>> = overviewState

    private val classId: String
        get() = classesRepository.selectedClass.value.content?.classId.orEmpty()

    suspend fun fetchRewards(): Resource<List<BehaviorItemUI>> =
        keep(apiResource({ api.getRewards(classId) }) { it.map(::toUi) }, rewardsState)

    suspend fun fetchNotes(): Resource<List<BehaviorItemUI>> =
        keep(apiResource({ api.getNotes(classId) }) { it.map(::toUi) }, notesState)

    suspend fun fetchOverview(): Resource<List<BehaviorItemUI>> =
        keep(apiResource({ api.getOverview(classId) }) { it.map(::toUi) }, overviewState)

    suspend fun sendNoteMessage(noteId: String, text: String): Resource<Unit> =
        apiUnitResource { api.sendNoteMessage(classId, noteId, NoteMessageBody(text)) }

    private fun keep(
        result: Resource<List<BehaviorItemUI>>,
        target: MutableStateFlow<List<BehaviorItemUI>>,
    ): Resource<List<BehaviorItemUI>> {
        if (result is ResourceSuccess) target.value = result.data
        return result
    }

    private fun toUi(dto: BehaviorItemDTO) =
        BehaviorItemUI(dto.id.orEmpty(), dto.title.orEmpty(), dto.points ?: 0)
}
