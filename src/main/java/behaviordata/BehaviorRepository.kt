/*
 * Fetches behavior data for classes through BehaviorApi and turns the nullable DTO fields into
 * domain or row objects, using empty strings, zero and false for missing values. Class-wide rows
 * for the currently selected class pass through keep. On success, keep copies them into
 * rewardsState or overviewState, so screens observing rewards and overview show the last good
 * load. A failed load leaves the previous rows in place. Per-student calls take an explicit class
 * id, only return their outcome and store nothing.
 */
package behaviordata

import app.core.Resource
import behaviordomain.ClassReward
import behaviordomain.OverviewNote
import behaviordomain.StudentOverview
import behaviordomain.TeacherInfo
import behaviordomain.TeacherNote
import behaviorui.BehaviorItemUI
import classes.ClassesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import resource.ResourceSuccess
import resource.apiResource
import resource.apiUnitResource
import java.util.Date

/**
 * The selected class's behavior data: each fetch keeps its rows in a flow ([rewards],
 * [overview]) for the screens, and returns the outcome.
 */
class BehaviorRepository(
    private val api: BehaviorApi,
    private val classesRepository: ClassesRepository,
) {
    /**
     * Starts empty, so observers see no rows until the first successful fetchRewards; only keep
     * writes it.
     */
    private val rewardsState = MutableStateFlow<List<BehaviorItemUI>>(emptyList())
    /**
     * Same rule as rewardsState, fed only by fetchOverview through keep.
     */
    private val overviewState = MutableStateFlow<List<BehaviorItemUI>>(emptyList())

    /**
     * Read-only views of the two states, so callers can observe the rows but cannot replace them.
     */
    val rewards: StateFlow<List<BehaviorItemUI>> = rewardsState
    val overview: StateFlow<List<BehaviorItemUI>> = overviewState

    /**
     * Read on every call, not cached, so each fetch uses whichever class is selected at that
     * moment; with no selected content it falls back to an empty string, which is still passed to
     * the api.
     */
    private val classId: String
        get() = classesRepository.selectedClass.value.content?.classId.orEmpty()

    /**
     * The api call and the mapping of each DTO through toUi run inside apiResource; keep then
     * publishes a successful list into rewardsState and returns the same Resource.
     */
    suspend fun fetchRewards(): Resource<List<BehaviorItemUI>> =
        keep(apiResource({ api.getRewards(classId) }) { it.map(::toUi) }, rewardsState)

    suspend fun fetchOverview(): Resource<List<BehaviorItemUI>> =
        keep(apiResource({ api.getOverview(classId) }) { it.map(::toUi) }, overviewState)

    /**
     * Uses the selected class, unlike the per-student methods below that take classId explicitly.
     */
    suspend fun sendNoteMessage(noteId: String, text: String): Resource<Unit> =
        apiUnitResource { api.sendNoteMessage(classId, noteId, NoteMessageBody(text)) }

    /** The behavior overview of [studentId] in class [classId]. */
    suspend fun fetchStudentOverview(classId: String, studentId: String): Resource<StudentOverview> =
        apiResource({ api.getStudentOverview(classId, studentId) }) { dto ->
            StudentOverview(
                dto.firstName.orEmpty(),
                dto.lastName.orEmpty(),
                dto.profileImage,
                dto.points ?: 0,
                dto.noteUUID.orEmpty(),
                dto.notes.orEmpty().map {
                    // Missing fields become empty strings, 0 points or timestamp 0L, and a null
                    // notes list becomes an empty list rather than a failure.
                    OverviewNote(it.title.orEmpty(), it.category.orEmpty(), it.points ?: 0, it.body.orEmpty(), it.tag.orEmpty(), it.timestamp ?: 0L)
                },
            )
        }

    /** The rewards of class [classId]. */
    suspend fun fetchClassRewards(classId: String): Resource<List<ClassReward>> =
        apiResource({ api.getClassRewards(classId) }) { list ->
            list.map { ClassReward(it.title.orEmpty(), it.category.orEmpty(), it.points ?: 0, it.tag.orEmpty()) }
        }

    /** The notes about [studentId] in class [classId]. */
    suspend fun fetchStudentNotes(classId: String, studentId: String): Resource<List<TeacherNote>> =
        apiResource({ api.getStudentNotes(classId, studentId) }) { it.map(::toNote) }

    /** Stores [note] among the notes about [studentId] in class [classId]. */
    suspend fun addStudentNote(classId: String, studentId: String, note: TeacherNote, noteUUID: String): Resource<Unit> =
        apiUnitResource {
            // The DTO is built from the domain note: the teacher is reduced to its name, the Date
            // to epoch milliseconds through time, and noteUUID is attached alongside.
            api.addStudentNote(
                classId,
                studentId,
                TeacherNoteDTO(note.noteId, note.messageId, note.teacher.name, note.title, note.body, note.date.time, note.isRead, noteUUID),
            )
        }

    /**
     * Inverse of the mapping in addStudentNote: a null date becomes Date(0L), the epoch, and a
     * null isRead becomes false.
     */
    private fun toNote(dto: TeacherNoteDTO) =
        TeacherNote(
            dto.id.orEmpty(),
            dto.messageId.orEmpty(),
            TeacherInfo(dto.teacherName.orEmpty()),
            dto.title.orEmpty(),
            dto.body.orEmpty(),
            Date(dto.date ?: 0L),
            dto.isRead ?: false,
        )

    /**
     * Only a ResourceSuccess replaces the target's value; any other result is returned unchanged
     * and keeps the previous rows. For example, a failed refresh after a load of 3 rows still
     * shows those 3.
     */
    private fun keep(
        result: Resource<List<BehaviorItemUI>>,
        target: MutableStateFlow<List<BehaviorItemUI>>,
    ): Resource<List<BehaviorItemUI>> {
        if (result is ResourceSuccess) target.value = result.data
        return result
    }

    /**
     * isSelected keeps its default false, so fetched rows never arrive selected.
     */
    private fun toUi(dto: BehaviorItemDTO) =
        BehaviorItemUI(dto.id.orEmpty(), dto.title.orEmpty(), dto.points ?: 0)
}
