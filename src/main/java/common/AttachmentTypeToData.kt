/*
 * Turns a teacher record into a list row, turning each missing text field into an empty string.
 */
package common

import classdetails.TeacherDTO
import com.branelor.rooms.classinfo.ui.FileListData

/** Maps a class's teacher to a row of the class info's teachers list. */
class AttachmentTypeToData {
    /**
     * The id passes through as is; name, role and avatar URL fall back to "".
     */
    operator fun invoke(teacher: TeacherDTO): FileListData = FileListData(
        id = teacher.id,
        title = teacher.name.orEmpty(),
        subtitle = teacher.role.orEmpty(),
        imageUrl = teacher.avatarUrl.orEmpty(),
    )
}
