/*
 * Maps AssignmentDTO and its nested SubmissionDTO to AssignmentUI and SubmissionUI without leaving
 * nulls: missing strings become empty, missing flags false, and a missing teacher or submission
 * becomes a default one. Dates go through parseDate and are formatted in the device's default
 * locale. Submission content is handed to AssignmentSubmissionMapper, which uses the same
 * AppMappers.
 */
package mapping

import app.mappers.AppMappers
import assignments.AssignmentDTO
import assignments.SubmissionDTO
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.SubmissionUI
import com.branelor.submit.assignment.TeacherUI
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import mapper.AssignmentSubmissionMapper

/** Maps the assignments service's assignment (with the student's submission) to the screens' model. */
class AssignmentMapper(private val mappers: AppMappers) {

    /**
     * Built once from the same AppMappers, so both mappers convert attachments the same way.
     */
    private val contentMapper = AssignmentSubmissionMapper(mappers)

    fun map(dto: AssignmentDTO): AssignmentUI {
        // The raw due date is kept for dueDate even when it cannot be parsed.
        val dueDate = dto.dueDate.orEmpty()
        val due = parseDate(dueDate)
        // When the date is missing or malformed, each format gives an empty string. The output
        // follows the default locale; an English locale, for example, turns 3 PM into "3:00 PM".
        val date = due?.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())).orEmpty()
        val time = due?.format(DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault())).orEmpty()
        // Only the date part of the creation time is shown.
        val created = parseDate(dto.createdAt.orEmpty())
            ?.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())).orEmpty()
        // formattedDueDate joins only the parts that are not empty, with a space between them, so
        // an unparsable date gives an empty string, not a lone space.
        return AssignmentUI(
            id = dto.id.orEmpty(),
            classId = dto.classId.orEmpty(),
            title = dto.title.orEmpty(),
            instructions = dto.instructions.orEmpty(),
            dueDate = dueDate,
            formattedDueDate = listOf(date, time).filter { it.isNotEmpty() }.joinToString(" "),
            formattedCreateDate = created,
            dueDateFormatted = date,
            dueTimeFormatted = time,
            maxPoints = dto.maxPoints.orEmpty(),
            fileRequired = dto.fileRequired ?: false,
            alternateLink = dto.alternateLink.orEmpty(),
            teacher = TeacherUI(
                id = dto.teacher?.id.orEmpty(),
                firstName = dto.teacher?.firstName.orEmpty(),
                lastName = dto.teacher?.lastName.orEmpty(),
                avatarUrl = dto.teacher?.avatarUrl.orEmpty(),
                userId = dto.teacher?.userId.orEmpty(),
            ),
            attachments = with(mappers) { dto.attachments.orEmpty().map { it.toAttachment() } },
            submission = dto.submission?.let { map(it) } ?: SubmissionUI(),
        )
    }

    /**
     * Handles turnedInAt the same way the due date is handled above, keeping the raw value
     * alongside the formatted parts.
     */
    fun map(dto: SubmissionDTO): SubmissionUI {
        val turnedInAt = dto.turnedInAt.orEmpty()
        val turnedIn = parseDate(turnedInAt)
        val date = turnedIn?.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())).orEmpty()
        val time = turnedIn?.format(DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault())).orEmpty()
        // content falls back to an empty ContentUI when the DTO has none.
        return SubmissionUI(
            id = dto.id.orEmpty(),
            classId = dto.classId.orEmpty(),
            studentId = dto.studentId.orEmpty(),
            assignmentId = dto.assignmentId.orEmpty(),
            reviewed = dto.reviewed ?: false,
            turnedIn = dto.turnedIn ?: false,
            grade = dto.grade.orEmpty(),
            draftGrade = dto.draftGrade.orEmpty(),
            createdAt = dto.createdAt.orEmpty(),
            updatedAt = dto.updatedAt.orEmpty(),
            turnedInAtFormat = listOf(date, time).filter { it.isNotEmpty() }.joinToString(" "),
            turnedInDate = date,
            turnedInTime = time,
            turnedInAt = turnedInAt,
            reviewedAt = dto.reviewedAt.orEmpty(),
            content = dto.content?.let { contentMapper.map(it) } ?: com.branelor.submit.assignment.ContentUI(),
            feedback = dto.feedback.orEmpty(),
            studentName = dto.studentName.orEmpty(),
        )
    }

    /** An ISO-8601 date-time, or null when [value] is empty or not one. */
    private fun parseDate(value: String): OffsetDateTime? =
        try {
            // OffsetDateTime.parse needs an offset, so a value without one, such as a local
            // date-time, throws and ends as null.
            if (value.isEmpty()) null else OffsetDateTime.parse(value)
        } catch (e: DateTimeParseException) {
            // Only parse errors are caught here; the empty check before it returns null without
            // trying to parse.
            null
        }
}
