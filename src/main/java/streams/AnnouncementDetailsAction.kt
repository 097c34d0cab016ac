/*
 * Navigation directions from the streams screen to announcement details, carrying the announcement
 * id as a Bundle string under "announcementId"; equality and hash use only that id, so two actions
 * for the same id compare equal.
 */
package streams

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.rooms.R

class AnnouncementDetailsAction(
    val announcementId: String
) : NavDirections {

    override val actionId: Int = R.id.action_streamsFragment_to_announcementDetailsFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("announcementId", announcementId)
        }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is AnnouncementDetailsAction &&
                announcementId == other.announcementId
        }
    }

    override fun hashCode(): Int {
        return announcementId.hashCode()
    }

    override fun toString(): String {
        return "ActionStreamsFragmentToAnnouncementDetailsFragment(announcementId=$announcementId)"
    }
}
