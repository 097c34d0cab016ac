/*
 * Draws a ThreadInfoState onto the thread info fragment's views: the translate card and switch,
 * the members card and list, the participant count and the thread type label. Visibility values
 * are View.VISIBLE (0) and View.GONE (8). A null threadUI hides the members card, unchecks the
 * switch and shows the conversation label.
 */
package app.chat.threadinfo

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import bindings.ThreadInfoFragmentBinding as FragmentThreadInfoBinding
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import extensions.orZero
import com.branelor.app.R

class ThreadInfoRenderer(
    private val fragment: ThreadInfoFragment
) {
    fun render(state: ThreadInfoState) {
        // Only valid while the fragment's binding exists; calling render after it is cleared
        // throws NullPointerException.
        val binding: FragmentThreadInfoBinding = this.fragment.binding!!

        val view: View = binding.cardTranslateOption
        view.visibility = if (state.showTranslateToggle) {
            0
        } else {
            8
        }

        // Thread translation switch state
        val switch: SwitchCompat = binding.translateSwitch
        switch.isChecked = state.threadUI?.translateMessages ?: false

        val membersCard: View = binding.cardMembers
        membersCard.visibility = if (state.threadUI?.isGroupChat ?: false) {
            0
        } else {
            8
        }

        val view2: View = binding.rvMembers

        // Participants visibility
        val participantsVisible: Boolean = state.participants?.isNotEmpty() == true
        view2.visibility = if (participantsVisible) {
            0
        } else {
            8
        }

        // Submit participant list
        val participants: List<Any>? = state.participants

        // An empty list is still submitted and shows a count of 0, while a null list leaves the
        // adapter and the count text unchanged.
        if (participants != null) {
            this.fragment.membersAdapter.submitList(participants)

            // Participant count text
            val participantsCountView: TextView = binding.participantsCount
            val participantsText: String = this.fragment.getString(
                R.string.chat_participants_count,
                participants.size.orZero()
            )
            participantsCountView.setText(participantsText)
        }

        val title: TextView = binding.threadTypeLabel
        title.setText(
            if (state.threadUI?.threadType == "THREAD_TYPE_BROADCAST") {
                this.fragment.getString(R.string.chat_thread_type_broadcast)
            } else {
                this.fragment.getString(R.string.chat_thread_type_conversation)
            }
        )
    }
}
