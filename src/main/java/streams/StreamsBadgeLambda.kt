/*
 * One-argument callback whose kind selects the job: kind 0 takes a BadgeCount and sets the badge
 * pill's plural text and visibility, any other kind takes a ClassSelection and resets the streams
 * view model.
 */
package streams

import androidx.core.view.isVisible
import badges.BadgeCount
import com.branelor.rooms.streams.ui.StreamsFragment
import models.ClassSelection

internal class StreamsBadgeLambda(
    private val fragment: StreamsFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val count = (p0 as BadgeCount).count
                // count is passed twice, once to pick the plural form and once as the format
                // argument.
                fragment.binding.badgePill.text = fragment.resources.getQuantityString(
                    com.branelor.rooms.R.plurals.rooms_notice_badge,
                    count,
                    count
                )
                fragment.binding.badgePill.isVisible = count > 0
            }
            else -> {
                p0 as ClassSelection
                fragment.streamsViewModel.reset()
            }
        }
    }
}
