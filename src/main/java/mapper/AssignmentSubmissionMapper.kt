/*
 * Converts submission content DTOs to ContentUI; every missing field becomes an empty string or an
 * empty list.
 */
package mapper

import app.mappers.AppMappers
import assignments.SubmissionContentDTO
import com.branelor.submit.assignment.ContentUI

/** Maps a submission's versions, as the assignments service lists them, to the history screen's model. */
class AssignmentSubmissionMapper(private val mappers: AppMappers) {

    /**
     * Keeps the input's order and size, so an empty list maps to an empty list.
     */
    fun map(contents: List<SubmissionContentDTO>): List<ContentUI> = contents.map { map(it) }

    /**
     * Attachments are converted with the toAttachment extension from the shared AppMappers.
     */
    fun map(dto: SubmissionContentDTO): ContentUI =
        ContentUI(
            id = dto.id.orEmpty(),
            content = dto.content.orEmpty(),
            feedback = dto.feedback.orEmpty(),
            version = dto.version.orEmpty(),
            createdAt = dto.createdAt.orEmpty(),
            turnedAt = dto.turnedAt.orEmpty(),
            attachments = with(mappers) { dto.attachments.orEmpty().map { it.toAttachment() } },
        )
}
