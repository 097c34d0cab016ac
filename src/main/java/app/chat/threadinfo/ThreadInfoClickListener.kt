/*
 * Click handler whose index picks the action: 0 navigates up from the thread info fragment, and
 * any other value sends ThreadInfoBackEvent to its view model.
 */
package app.chat.threadinfo

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

class ThreadInfoClickListener(
    private val fragment: ThreadInfoFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.index) {
            0 -> this.fragment.findNavController().navigateUp()
            else -> this.fragment.viewModel.handleAction(ThreadInfoBackEvent)
        }
    }
}
