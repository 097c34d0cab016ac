/*
 * Converts staff members from the API into directory rows, giving every missing field a default
 * value.
 */
package staffdata

import base.Mapper
import com.branelor.media.staff.provider.repository.remote.api.models.StaffMemberResponse
import com.branelor.media.staff.ui.model.StaffMemberUI

/** Maps a staff member as the staff directory API sends it to the row the directory shows. */
class StaffMemberMapper : Mapper {

    /**
     * Anything that is not a StaffMemberResponse, null included, maps to null.
     */
    override fun map(value: Any?): Any? = (value as? StaffMemberResponse)?.let(::toUi)

    /**
     * A missing id becomes 0 and every missing text field becomes an empty string, so rows never
     * hold null.
     */
    fun toUi(member: StaffMemberResponse): StaffMemberUI = StaffMemberUI(
        id = member.id ?: 0L,
        avatar = member.avatar.orEmpty(),
        first = member.first.orEmpty(),
        last = member.last.orEmpty(),
        fullName = member.fullName.orEmpty(),
        email = member.email.orEmpty(),
        phoneNumber = member.phoneNumber.orEmpty(),
        link = member.link.orEmpty(),
        title = member.title.orEmpty(),
        department = member.department.orEmpty(),
        filterColor = member.filterColor.orEmpty(),
    )
}
